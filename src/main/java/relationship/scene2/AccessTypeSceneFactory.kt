/*
 * Builds the scene binding for an AcceptedChatViewState by choosing a layout from the state's
 * access type and the experiment bucket given at construction. Bucket B sends every access type to
 * SceneBindings.inflateSceneBinding. Any other bucket inflates either the free-access or the
 * default-access layout and binds the state into it.
 */
package relationship.scene2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.AccessDefaultBinding
import app.binding.AccessFreeBinding
import app.carousel.state.AcceptedChatViewState
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import com.zalvara.android.ui.relationship.AccessType
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase.SceneFinder

class AccessTypeSceneFactory(
    private val whatsappCtaExperiment: ExperimentBucket
) : SceneFinder<AcceptedChatViewState> {
    override fun find(context: Context, viewState: AcceptedChatViewState, sceneRoot : ViewGroup) : ViewDataBinding {
        // Only FREE_ACCESS gets the free layout; every other access type, DEFAULT included, falls
        // to the default layout.
        return when (viewState.accessType) {
            AccessType.FREE_ACCESS -> {
                if(whatsappCtaExperiment == ExperimentBucket.B){
                    SceneBindings.inflateSceneBinding(context, sceneRoot, viewState)
                } else
                AccessFreeBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                    setViewState(viewState)
                    setActionState(viewState)
                }
            }
            else -> {
                if(whatsappCtaExperiment == ExperimentBucket.B){
                    SceneBindings.inflateSceneBinding(context, sceneRoot, viewState)

                } else
                AccessDefaultBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                    setViewState(viewState)
                    setActionState(viewState)
                }
            }
        }
    }
}
