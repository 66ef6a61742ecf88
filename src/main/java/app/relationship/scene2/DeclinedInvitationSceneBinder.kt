/*
 * Builds the scene shown when an invitation was declined. It inflates MessageSceneBinding, picks a
 * title by the viewer's gender and binds a two-line message, the view state and the actions flag.
 */
package app.relationship.scene2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.MessageSceneBinding
import app.carousel.state.DeclinedState
import com.patelshaadi.android.R
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase

class DeclinedInvitationSceneBinder(
    private val maleUser: Boolean,
    private val isMembershipAlive: Boolean
) :
    RelationshipSceneBase.SceneFinder<DeclinedState> {
    override fun find(
        context: Context,
        viewState: DeclinedState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {

        val binding = MessageSceneBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        // A male viewer gets the "she declined" text and a female viewer gets the "he declined"
        // text.
        val messageTitle: String = if (maleUser) {
            context.getString(R.string.she_declined_your_invitation)
        } else {
            context.getString(R.string.he_declined_your_invitation)
        }
        // The second line is a fixed string, not a string resource.
        binding.message = messageTitle + "\n" + "This Member cannot be contacted."
        binding.viewState = viewState
        binding.isShowActions = isMembershipAlive
        return binding
    }
}
