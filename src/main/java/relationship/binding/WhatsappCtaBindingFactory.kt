/*
 * Chooses the chat CTA layout for an accepted chat from its access type and experiment bucket.
 * Outside bucket B, FREE_ACCESS gets FreeAccessBinding2 and other types DefaultAccessBinding2,
 * each bound with the view state only. In bucket B, ALLOW_MALE_PA ENABLED sends both groups to
 * bindWhatsappCta. Otherwise free access goes to bindNoWhatsapp and the rest to bindDefaultCta.
 */
package relationship.binding

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.DefaultAccessBinding2
import app.binding.FreeAccessBinding2
import app.carousel.state.AcceptedChatViewState
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import com.zalvara.android.ui.relationship.AccessType
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase
import featureflags.AllowMalePaProvider
import featureflags.FeatureEnabledValue
import featureflags.FeatureKeys

class WhatsappCtaBindingFactory(
    private val whatsappEnabled: Boolean,
    private val whatsappCtaExperiment: ExperimentBucket,
    private val reminderEnabled: Boolean,
    private val allowMalePa: AllowMalePaProvider
) : RelationshipSceneBase.SceneFinder<AcceptedChatViewState> {

    override fun find(context: Context, viewState: AcceptedChatViewState, sceneRoot: ViewGroup): ViewDataBinding {
        return when (viewState.accessType) {
            AccessType.FREE_ACCESS -> {
                if (whatsappCtaExperiment == ExperimentBucket.B) {
                    // The flag is queried on every find call, not once at construction.
                    if(allowMalePa.getFeatureValue(FeatureKeys.ALLOW_MALE_PA) == FeatureEnabledValue.ENABLED)
                        RelationshipBindingHelper.bindWhatsappCta(context, sceneRoot, whatsappEnabled, reminderEnabled, viewState)
                    else
                        RelationshipBindingHelper.bindNoWhatsapp(context, sceneRoot, reminderEnabled, viewState)
                } else {
                    // also returns the binding itself, so bindViewState has run before the when
                    // yields it.
                    FreeAccessBinding2.inflate(LayoutInflater.from(context), sceneRoot, false)
                        .also { it.bindViewState(viewState) }
                }
            }
            else -> {
                // Example: access type not FREE_ACCESS, bucket B, flag not ENABLED gives
                // bindDefaultCta, which unlike bindNoWhatsapp also receives whatsappEnabled.
                if (whatsappCtaExperiment == ExperimentBucket.B) {
                    if(allowMalePa.getFeatureValue(FeatureKeys.ALLOW_MALE_PA) == FeatureEnabledValue.ENABLED)
                        RelationshipBindingHelper.bindWhatsappCta(context, sceneRoot, whatsappEnabled, reminderEnabled, viewState)
                    else
                        RelationshipBindingHelper.bindDefaultCta(context, sceneRoot, whatsappEnabled, reminderEnabled, viewState)
                } else {
                    DefaultAccessBinding2.inflate(LayoutInflater.from(context), sceneRoot, false)
                        .also { it.bindViewState(viewState) }
                }
            }
        }
    }
}
