package account.deletion.state

import com.zalvara.android.data.parcelable_object.CommonPhotoUploadPojo

/**
 * Reason found_a_match, sub-reason found_from_zalvara; photos has no default, so callers must pass
 * it.
 */
data class FoundAMatchNewFlowScreen(
    val isPhotoAdded: Boolean = false,
    val photos: List<CommonPhotoUploadPojo>,
    val isSubmitting: Boolean = false,
    val summary: String = "",
    val partnerId: String = ""
) : ExitProcessState(){
    override fun toString(): String {
        return "FoundAMatchNewFlowScreen(isPhotoAdded=$isPhotoAdded, photos=$photos, isSubmitting=$isSubmitting, summary=$summary, partnerId=$partnerId)"
    }
}
