/*
 * Each method returns one fixed string resource and holds no logic, so a caller with an instance
 * picks message and menu texts through methods instead of naming resources itself. Gendered texts
 * come in pairs, one method for male and one for female. Examples are the photo-request messages,
 * the write-message texts and the block and unblock labels, and the caller chooses which of the
 * pair to use.
 */
package app.profile.viewmodel

import com.patelshaadi.android.R

/** The string resources the profile cards' messages and menu labels use. */
class StringConstants {
    fun photoRequestMaleMessage() = R.string.photo_request_success_male
    fun photoRequestFemaleMessage() = R.string.photo_request_success_female
    fun photoRequestSuccessTitle() = R.string.photo_request_success_title
    fun genericError() = R.string.undefined_error
    fun maleProfileMessage() = R.string.caldevel_write_message_him
    fun femaleProfileMessage() = R.string.caldevel_write_message_her
    fun dontShowAgain() = R.string.menu_dont_show_again
    fun shortlist() = R.string.menu_shortlist
    fun unShortlist() = R.string.menu_un_shortlist
    fun cancel() = R.string.menu_cancel
    fun remind() = R.string.menu_remind
    fun report() = R.string.menu_report
    fun block() = R.string.menu_block
    fun blockForMale() = R.string.menu_block_him
    fun blockForFemale() = R.string.menu_block_her
    fun unblockForMale() = R.string.menu_unblock_him
    fun unblockForFemale() = R.string.menu_unblock_her
    fun decline() = R.string.cta_decline
    fun viewZalveTia() = R.string.menu_view_similar
    fun deleteProfileKey() = R.string.menu_delete
}
