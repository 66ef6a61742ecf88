/*
 * Builds a message card for a blocked or hidden profile and chooses the text from the state's
 * hidden-reason string.
 */
package app.inbox.cta

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.MessageBinding
import app.carousel.state.BlockedState
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase

class ProfileHiddenScene(
    private val isFemale: Boolean,
    private val hiddenReason: String?,
    private val showAction: Boolean
) : RelationshipSceneBase.SceneFinder<BlockedState> {

    override fun find(
        context: Context,
        viewState: BlockedState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {

        return MessageBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
            .apply {
                // The pronoun is "her" when the first constructor flag is true and "his"
                // otherwise.
                val s = if (isFemale) "her" else "his"
                // Two reason codes share the member-hidden text. A null or unknown reason falls to
                // the else branch, which repeats the system-hidden text.
                val message = when (hiddenReason) {
                    "deactivation_default_reason", "profile_hidden_by_member" ->
                        "Member has decided to keep $s profile hidden. Please check again after a few days."
                    "profile_hidden_by_system" ->
                        "The Profile has been temporarily hidden. Please check again after a few days."
                    "profile_deactivated_by_member" ->
                        "Member has deleted $s profile."
                    "profile_deactivated_by_system" ->
                        "The Profile has been deleted."
                    else ->
                        "The Profile has been temporarily hidden. Please check again after a few days."
                }

                setMessage(message)
                setViewState(viewState)
                // The third constructor flag is bound as the hide-contact value; InboxCta sets
                // that flag to true on the received and accepted tabs.
                setHideContact(showAction)
            }
    }
}
