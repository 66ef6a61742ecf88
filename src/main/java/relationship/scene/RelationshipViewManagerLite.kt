/*
 * A lighter relationship view manager that changes only one case. It gives AcceptViewState a
 * simple binding finder and passes every other state to its parent's handling. It checks the
 * parent's animation lock first, so while an animation holds the lock, accept states are ignored
 * the same way the parent ignores other states.
 */
package relationship.scene

import android.content.Context
import app.carousel.state.AcceptViewState
import app.carousel.state.CtaViewState
import app.carousel.state.ObviTroViewModel
import app.profile.viewmodel.ActionStateListener
import app.profile.viewmodel.ProfileEffect
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import malepa.MalePaStatusUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel
import foc.FocUseCase

class RelationshipViewManagerLite(
    context: Context,
    relationshipViewModel: ObviTroViewModel,
    currentUserGender: GenderEnum,
    whatsappCtaExperiment: ExperimentBucket,
    coroutineScope: CoroutineScope,
    animationChannel: SendChannel<CtaViewState>,
    focUsecase: FocUseCase,
    malePaStatusUsecase: MalePaStatusUseCase,
    parentActionListener: ActionStateListener<ProfileEffect>
) : ProfileDetailRelationshipViewManager(
    context,
    relationshipViewModel,
    currentUserGender,
    whatsappCtaExperiment,
    coroutineScope,
    animationChannel,
    focUsecase,
    malePaStatusUsecase,
    parentActionListener
){

    override fun setState(ctaViewState: CtaViewState) {

        // This checks the same lock the parent uses, so accept states cannot skip past an
        // animation that is still running.
        if (getAnimationLock().isLocked()) {
            return
        }

        if (ctaViewState is AcceptViewState) {
            // This overrides the parent's binder choice for accept states only. All other types
            // keep the parent's mapping.
            go(ctaViewState, SimpleBindingFinder())
        } else {
            super.setState(ctaViewState)
        }

    }
}
