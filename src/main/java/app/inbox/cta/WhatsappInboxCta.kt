/*
 * A variant of InboxCta that always shows the animated remind scene for accept states, whether or
 * not they are expired, and passes every other state to InboxCta.setState. Both levels check the
 * inherited animation lock, so a state that arrives while the lock is held is dropped before any
 * scene is chosen.
 */
package app.inbox.cta

import android.content.Context
import app.carousel.state.AcceptViewState
import app.carousel.state.CtaViewState
import app.profile.viewmodel.ActionStateListener
import app.profile.viewmodel.ProfileEffect
import app.carousel.state.ObviTroViewModel
import foc.FocUseCase
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket

class WhatsappInboxCta(
    context: Context,
    relationshipViewModel: ObviTroViewModel,
    currentUserGender: GenderEnum,
    whatsappCtaExperiment: ExperimentBucket,
    inboxParentActionListener: ActionStateListener<CtaViewState>,
    profileEffectListener: ActionStateListener<ProfileEffect>?,
    focUsecase: FocUseCase
) : InboxCta(
    context,
    relationshipViewModel,
    currentUserGender,
    whatsappCtaExperiment,
    inboxParentActionListener,
    profileEffectListener,
    focUsecase
) {


    override fun setState(ctaViewState: CtaViewState) {
        if (!animationLock.isLocked()) {
            when (ctaViewState) {
                is AcceptViewState -> {
                    go(
                        ctaViewState,
                        RemindCtaScene(animationLock)
                    )
                }
                else -> {
                    // InboxCta.setState still has its own AcceptViewState branch, but calls from
                    // here never reach it, because accept states are caught above.
                    super.setState(ctaViewState)
                }
            }
        }
    }

}
