/*
 * Selects the chat call-to-action layout for an AcceptedChatViewState from three inputs: whether
 * the access type is free access, the experiment bucket, and the male PA feature value. Outside
 * bucket B it inflates a generated binding directly. In bucket B it delegates to
 * ReminderTooltipHelper and passes showTip, and every helper call except the compact one also
 * passes isMale.
 */
package relationship.scene

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.ChatCtaBinding
import app.binding.FreeAccessChatCtaBinding
import app.carousel.state.AcceptedChatViewState
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import com.zalvara.android.ui.relationship.AccessType
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase.SceneFinder
import featureflags.AllowMalePaProvider
import featureflags.FeatureEnabledValue
import featureflags.FeatureKeys

class ProfileDetailBindingFinder constructor(
    private val isMale: Boolean,
    private val whatsappCtaExperiment: ExperimentBucket,
    allowCta: Boolean,
    private val showTip: Boolean,
    private val allowMalePa: AllowMalePaProvider
) : SceneFinder<AcceptedChatViewState> {
    /**
     * Inflates the binding that fits the view state's access type and the experiment bucket.
     */
    override fun find(context: Context, viewState: AcceptedChatViewState, sceneRoot: ViewGroup): ViewDataBinding {
        // When the feature is enabled in bucket B, both branches end in the same basic tip. The
        // access type therefore only changes the result in the other cases: free access gets the
        // compact tip or FreeAccessChatCtaBinding, and any other type gets the extended tip or
        // ChatCtaBinding.
        val binding = when {
            viewState.accessType == AccessType.FREE_ACCESS -> {
                if (whatsappCtaExperiment == ExperimentBucket.B) {
                    // The feature value is read on every find call, not once at construction.
                    if (allowMalePa.getFeatureValue(FeatureKeys.ALLOW_MALE_PA) == FeatureEnabledValue.ENABLED) {
                        ReminderTooltipHelper.inflateBasicTip(context, sceneRoot, isMale, showTip, viewState)
                    } else {
                        ReminderTooltipHelper.inflateCompactTip(context, sceneRoot, showTip, viewState)
                    }
                } else
                    FreeAccessChatCtaBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply { setViewState(viewState); }
            }

            else -> {
                if (whatsappCtaExperiment == ExperimentBucket.B) {
                    if (allowMalePa.getFeatureValue(FeatureKeys.ALLOW_MALE_PA) == FeatureEnabledValue.ENABLED) {
                        ReminderTooltipHelper.inflateBasicTip(context, sceneRoot, isMale, showTip, viewState)
                    } else {
                        ReminderTooltipHelper.inflateExtendedTip(context, sceneRoot, isMale, showTip, viewState)
                    }
                } else
                    ChatCtaBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply { setViewState(viewState); }
            }

        }
        return binding
    }
}
