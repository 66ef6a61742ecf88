/*
 * Builds the sent-invitation scene by checking the state's isFreeAccess flag. Free access goes to
 * SceneBindings.accessSceneBinding, and anything else goes to
 * SceneBindings.inflateSceneBindingWithFlag with the gender flag.
 */
package relationship.scene2

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.carousel.state.InvitationSentState
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase.SceneFinder
import foc.FocUseCase

class ProposalSceneFactory(
    private val male: Boolean,
    focUsecase: FocUseCase
) : SceneFinder<InvitationSentState> {
    /**
     * The choice reads a boolean on the state rather than an AccessType value, so no other access
     * type is considered.
     */
    override fun find(context: Context, viewState: InvitationSentState, sceneRoot: ViewGroup): ViewDataBinding = when {
        viewState.isFreeAccess ->
            SceneBindings.accessSceneBinding(
                context, sceneRoot, viewState)
        else ->
            SceneBindings.inflateSceneBindingWithFlag(
                context, sceneRoot, viewState, male
            )
    }

}
