package com.zalvara.android.data.network.models.response.soa_models

import java.io.Serializable

/** A profile's verification as a mini card shows it: the shield's state and the proofs verified. */
class Verification : Serializable {
    var shieldState: String? = null
    var verifiedProofs: List<String> = emptyList()
}
