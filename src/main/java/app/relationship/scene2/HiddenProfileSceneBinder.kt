/*
 * Builds the scene for a profile that can't be seen. It maps a reason code to a one-line message,
 * fills in a pronoun by the viewer's gender, and binds that message with the view state and
 * actions flag.
 */
package app.relationship.scene2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.MessageSceneBinding
import app.carousel.state.BlockedState
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase

class HiddenProfileSceneBinder(
    private val maleUser: Boolean,
    private val targetMemberReason: String?,
    private val isMembershipAlive: Boolean
) :
    RelationshipSceneBase.SceneFinder<BlockedState> {
    override fun find(
        context: Context,
        viewState: BlockedState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        val binding = MessageSceneBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        var messageTitle: String
        // The pronoun names the other member, so a male viewer reads "her profile".
        val pronoun: String = if (maleUser) {
            "her"
        } else {
            "his"
        }

        // Two codes share the hidden message. A null or unknown reason falls to the
        // temporary-hidden text. For example, maleUser true with "profile_deactivated_by_member"
        // gives "Member has deleted her profile."
        when (targetMemberReason) {
            "profile_hidden_by_member", "deactivation_default_reason" -> {
                messageTitle =
                    "Member has decided to keep $pronoun profile hidden. Please check again after a few days."
            }
            "profile_deactivated_by_system" -> {
                messageTitle = "The Profile has been deleted."
            }
            "profile_deactivated_by_member" -> {
                messageTitle = "Member has deleted $pronoun profile."
            }
            else -> {
                messageTitle =
                    "The Profile has been temporarily hidden. Please check again after a few days."
            }
        }
        // Unlike the cancelled and declined scenes, this message has a single line.
        binding.message = messageTitle
        binding.viewState = viewState
        binding.isShowActions = isMembershipAlive
        return binding
    }
}
