package profiledetail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.transition.Scene
import com.patelshaadi.android.R
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants

/**
 * The page of a profile that has been hidden: its message in [root] and, unless it is a [preview], a way on to the
 * next profile through [onMove].
 */
open class HiddenMemberScene(
    context: Context, inflater: LayoutInflater, private val root: ViewGroup, preview: Boolean,
    profileType: ProfileTypeConstants, onMove: (() -> Unit)?
) {
    protected val view: View = inflater.inflate(R.layout.scene_member_profile_details_hidden, root, false)
    protected val message: TextView = view.findViewById(R.id.tv_hidden_message)

    init {
        view.findViewById<View>(R.id.btn_next_profile).apply {
            visibility = if (preview || onMove == null) View.GONE else View.VISIBLE
            setOnClickListener { onMove?.invoke() }
        }
    }

    fun bind(gender: GenderEnum) = message.setText(
        if (gender == GenderEnum.MALE) R.string.profile_page_hidden_member_message_male else R.string.profile_page_hidden_member_message_female)

    fun show() = Scene(root, view).enter()
}
