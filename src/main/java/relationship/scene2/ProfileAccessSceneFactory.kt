/*
 * Builds the accepted-conversation scene by access type. FREE_ACCESS goes to
 * SceneBindings.accessSceneBinding, and every other access type goes to
 * SceneBindings.inflateSceneBindingWithFlag with the gender flag.
 */
package relationship.scene2

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.carousel.state.AcceptedConversationViewState
import com.zalvara.android.ui.relationship.AccessType
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase.SceneFinder

class ProfileAccessSceneFactory(
    private val male: Boolean
) : SceneFinder<AcceptedConversationViewState> {
    override fun find(
        context: Context,
        viewState: AcceptedConversationViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding = when (viewState.accessType) {
        // The gender flag reaches only the non-free path; the free path builds the same binding
        // for either gender.
        AccessType.FREE_ACCESS ->
            SceneBindings.accessSceneBinding(
                context, sceneRoot, viewState)
        else ->
            SceneBindings.inflateSceneBindingWithFlag(
                context, sceneRoot, viewState, male
            )
    }
}
