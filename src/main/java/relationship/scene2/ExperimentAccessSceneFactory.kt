/*
 * Applies the same layout decision used for accepted-chat states to ProfileAcceptedViewState,
 * which is imported here under the alias AcceptedViewState. Bucket B sends every access type to
 * SceneBindings.inflateSceneBinding. Other buckets inflate the free-access layout for FREE_ACCESS
 * and the default-access layout for anything else.
 */
package relationship.scene2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.AccessDefaultBinding
import app.binding.AccessFreeBinding
import app.carousel.state.ProfileAcceptedViewState as AcceptedViewState
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import com.zalvara.android.ui.relationship.AccessType
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase.SceneFinder

class ExperimentAccessSceneFactory(
    private val whatsappCtaExperiment: ExperimentBucket
) : SceneFinder<AcceptedViewState> {
    override fun find(context: Context, viewState: AcceptedViewState, sceneRoot : ViewGroup) : ViewDataBinding {
        // Both branches make the same call for bucket B, so for that bucket the access type has no
        // effect on the result.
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
