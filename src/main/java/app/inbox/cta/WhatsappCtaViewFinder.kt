/*
 * Chooses the CTA card for a membership view state based on the experiment bucket. Bucket B gets
 * the contact card from inflateContactCard, with the compact reveal animation when compact is set.
 * Every other bucket is built by createCard from the reminder flag, the view state, showContactCta
 * passed as isFemale, focUsecase and the access type.
 */
package app.inbox.cta

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase
import app.carousel.state.MembershipViewState
import foc.FocUseCase

class WhatsappCtaViewFinder(
    private val whatsappCtaExperiment: ExperimentBucket,
    private val showContactCta: Boolean,
    private val focUsecase: FocUseCase,
    private val compact: Boolean
) : RelationshipSceneBase.SceneFinder<MembershipViewState> {

    override fun find(
        context: Context,
        viewState: MembershipViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        // Bucket B returns early, so createCard and focUsecase are never used for it.
        if (whatsappCtaExperiment == ExperimentBucket.B) {
            val binding = inflateContactCard(context, sceneRoot, viewState)
            if(isCompact()){
                binding.animateContactCtasCompact()
            }
            return binding
        }
        // The same viewState fills both view state arguments.
        val card = createCard(context, sceneRoot, viewState.hasReminderButton, viewState, viewState, isFemale = showContactCta, focUsecase = focUsecase, type = viewState.accessType)
        return card
    }

    fun isCompact() = compact
}
