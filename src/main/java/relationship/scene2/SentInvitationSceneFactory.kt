/*
 * Builds the scene for a ConnectSendConfirmState by passing the state straight to
 * SceneBindings.inflateSceneBinding, the same call bucket B uses in the experiment factories; no
 * layout choice is made here.
 */
package relationship.scene2

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.carousel.state.ConnectSendConfirmState
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase.SceneFinder
import foc.FocUseCase

class SentInvitationSceneFactory(
    male: Boolean,
    focUsecase: FocUseCase
    ) : SceneFinder<ConnectSendConfirmState> {
    override fun find(context: Context, viewState: ConnectSendConfirmState, sceneRoot: ViewGroup): ViewDataBinding = SceneBindings.inflateSceneBinding(context, sceneRoot, viewState)
}
