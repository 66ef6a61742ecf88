/*
 * Builds the scene for a MembershipViewState. Bucket B goes to SceneBindings.inflateSceneBinding.
 * Other buckets go to SceneBindings.accessSceneBindingFull along with the state's access type, the
 * gender flag and the FOC use case.
 */
package relationship.scene2

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.carousel.state.MembershipViewState
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase.SceneFinder
import foc.FocUseCase

class ExperimentSceneFactory(
    private val whatsappCtaExperiment: ExperimentBucket,
    private val male: Boolean,
    private val focUsecase: FocUseCase
) : SceneFinder<MembershipViewState> {
    override fun find(context: Context, viewState: MembershipViewState, sceneRoot: ViewGroup): ViewDataBinding {
        return if(whatsappCtaExperiment == ExperimentBucket.B){
            SceneBindings.inflateSceneBinding(context,sceneRoot,viewState)

        }else {
            // The same state object is passed twice, filling two separate parameters of
            // accessSceneBindingFull.
            SceneBindings.accessSceneBindingFull(
                context, sceneRoot, viewState.accessType,
                viewState, viewState, isMale = male, focUsecase = focUsecase
            )
        }
    }
}
