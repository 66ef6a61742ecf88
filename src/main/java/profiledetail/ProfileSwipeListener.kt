package profiledetail

import android.os.Bundle

/** A host told which profile the detail pager moved to ("profile_id", "selected_position"). */
interface ProfileSwipeListener {
    fun onProfileSwiped(extras: Bundle)
}
