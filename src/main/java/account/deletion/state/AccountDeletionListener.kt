/*
 * Callback contract for the account deletion screens: each method reports one user action or
 * input, such as a reason position, a token or an edited field's new text.
 */
package account.deletion.state

import com.zalvara.android.ui.account_deletion.logic.FieldEnum

interface AccountDeletionListener {
    fun onSubmitClicked()
    fun onCancelClicked()
    fun onTokenReceived(token: String)
    fun onReasonSelected(position: Int)
    fun onSubReasonSelected(position: Int)
    fun onNextClicked()
    fun onSkipClicked()
    fun onCloseClicked()
    fun onFieldChanged(field: FieldEnum, value: String)
    fun onTakeBreakClicked()
    fun onDeleteAccountClicked()
    fun onFoundMatchClicked()
    fun onRetryClicked()
    fun onSummaryChanged(text: String)

}
