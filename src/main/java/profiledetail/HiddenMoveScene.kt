package profiledetail

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.patelshaadi.android.R
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants

/** The page of a profile the member can no longer go on with: who it was, and the way on to the next profile. */
class HiddenMoveScene(
    context: Context, inflater: LayoutInflater, root: ViewGroup, preview: Boolean,
    profileType: ProfileTypeConstants, onMove: () -> Unit
) : HiddenMemberScene(context, inflater, root, preview, profileType, onMove) {

    fun bind(gender: GenderEnum, displayName: String) {
        message.text = view.context.getString(R.string.profile_page_move_message, displayName)
    }
}
