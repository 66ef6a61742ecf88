/*
 * Builds the declined-invitation scene the same way as the cancelled one, but reads its first
 * sentence from string resources chosen by the current user's gender.
 */
package relationship.scene2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.MessageBinding
import app.carousel.state.DeclinedState
import com.patelshaadi.android.R
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase.SceneFinder

class DeclinedInvitationSceneFactory(
    private val male: Boolean,
    private val hideContact: Boolean
) : SceneFinder<DeclinedState> {
    override fun find(context: Context, viewState: DeclinedState, sceneRoot: ViewGroup): ViewDataBinding =
        MessageBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
            setMessage(
                context.getString(
                    if (male) R.string.she_declined_your_invitation
                    else R.string.he_declined_your_invitation
                ) + "\nThis member cannot be contacted."
            )
            setViewState(viewState)
            // hideContact is passed to the binding unchanged.
            setHideContact(hideContact)
        }
}
