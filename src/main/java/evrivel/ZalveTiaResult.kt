/*
 * Outcome of a similar-profiles check: either the mapped profile input or an error code.
 */
package evrivel

import com.zalvara.android.ui.matches.revamp.data.ZalveTiaInput

sealed class ZalveTiaResult {

    data class Success(val zalveTiaInput: ZalveTiaInput) : ZalveTiaResult()

    data class Error(val errorCode: ZalveTiaErrorCode) : ZalveTiaResult()

}
