/*
 * Builds the cancelled-invitation scene: a message layout whose text depends on the current user's
 * gender, with a flag that can hide the contact part.
 */
package relationship.scene2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.MessageBinding
import app.carousel.state.CancelledViewState
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase.SceneFinder

class CancelledInvitationSceneFactory(
    private val male: Boolean,
    private val hideContact: Boolean
) : SceneFinder<CancelledViewState> {
    override fun find(context: Context, viewState: CancelledViewState, sceneRoot: ViewGroup): ViewDataBinding =
        MessageBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
            setMessage(
                when {
                    // A male user sees the "She ..." sentence and anyone else sees the "He ..."
                    // one. Either way, a second line saying the member cannot be contacted is
                    // appended after a newline.
                    male -> "She Cancelled her Invitation."
                    else -> "He Cancelled his Invitation."
                } + "\nThis member cannot be contacted."
            )
            setViewState(viewState)
            setHideContact(hideContact)
        }

}
