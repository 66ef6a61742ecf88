package app.profile.pager

import androidx.lifecycle.LiveData

// Interface that vm implements and UI can observe for screen title
interface TitleSource {
    /**
     * Returned as LiveData so the UI observes title changes instead of asking.
     */
    fun getTitle(): LiveData<String>
}
