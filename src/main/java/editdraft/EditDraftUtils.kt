package editdraft

import com.patelshaadi.android.R

object EditDraftUtils {

    /** Runs [onValid] when the draft holds more than blanks; else shows the error on its text box. */
    fun validateDraft(draft: EditDraftView, onValid: () -> Unit) {
        if (draft.getText().isBlank()) {
            draft.editText.error = draft.context.getString(R.string.draft_empty)
        } else {
            onValid()
        }
    }
}
