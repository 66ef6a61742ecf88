/*
 * Converts the verify-ID network model into a VerificationState, copying verified into idPassed
 * and passing status through unchanged.
 */
package app.verification

import bp.VerificationState
import com.zalvara.android.feature.rog_id_proof.data.verify_rog_id_proof.repository.network.model.VerifyRogIdProofNetworkModel

fun VerifyRogIdProofNetworkModel.toVerificationState(): VerificationState {
    return VerificationState(idPassed = this.verified, status = this.status)
}
