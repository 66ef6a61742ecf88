/*
 * Picks and inflates the data-binding layout for an accepted-profile CTA state. It branches first
 * on access type, then inside each branch on whether the reminder is shown and on the experiment
 * bucket. The plain branches inflate a generated binding, set its viewState and leave it
 * unattached. The bucket-B branches hand off to ReminderTooltipHelper, and which helper method
 * runs depends on a feature value read from allowMalePa on each call.
 */
package relationship.scene

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.FreeAccessAcceptedBinding
import app.binding.FreeAccessStandardBinding
import app.binding.AcceptedAccessBinding
import app.binding.StandardAcceptedBinding
import app.carousel.state.ProfileAcceptedViewState as AcceptedViewState
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import com.zalvara.android.ui.relationship.AccessType
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase.SceneFinder
import featureflags.AllowMalePaProvider
import featureflags.FeatureEnabledValue
import featureflags.FeatureKeys

/**
 * Scene finder for [AcceptedViewState].
 *
 * In experiment bucket B the layout comes from [ReminderTooltipHelper],
 * depending on the allow-male-PA feature value.
 */
class ConnectStateBinder(
    private val allowCta: Boolean,
    private val whatsappCtaExperiment: ExperimentBucket,
    // Not used by this finder.
    flag: Boolean,
    private val showTip: Boolean,
    private val allowMalePa: AllowMalePaProvider
) : SceneFinder<AcceptedViewState> {
    /**
     * Returns a binding inflated with attachToParent false, so sceneRoot only supplies layout
     * params and the caller must add the root itself.
     */
    override fun find(
        context: Context,
        viewState: AcceptedViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        // Any access type other than FREE_ACCESS falls to the else branch, which mirrors this one
        // but uses the non-free layouts and the extended tip.
        return when (viewState.accessType) {
            AccessType.FREE_ACCESS -> {

                when {

                    // The reminder check comes first, so a shown reminder wins over bucket B. For
                    // example, FREE_ACCESS with a reminder in bucket B still gets
                    // FreeAccessAcceptedBinding.
                    viewState.isReminderShown() -> {
                        FreeAccessAcceptedBinding.inflate(
                            LayoutInflater.from(context),
                            sceneRoot,
                            false
                        )
                            .apply {
                                this.viewState = viewState
                            }
                    }
                    whatsappCtaExperiment == ExperimentBucket.B -> {
                        // The flag is read on every find call, not cached. ENABLED gives the same
                        // basic tip for both access types; any other value gives the compact tip,
                        // which takes no allowCta.
                        val allowMalePAFlag = allowMalePa.getFeatureValue(FeatureKeys.ALLOW_MALE_PA)
                        if (allowMalePAFlag == FeatureEnabledValue.ENABLED) {
                            ReminderTooltipHelper.inflateBasicTip(context, sceneRoot, allowCta, showTip, viewState)
                        } else {
                            ReminderTooltipHelper.inflateCompactTip(context, sceneRoot, showTip, viewState)
                        }
                    }
                    else -> {
                        FreeAccessStandardBinding.inflate(
                            LayoutInflater.from(context),
                            sceneRoot,
                            false
                        )
                            .apply {
                                this.viewState = viewState
                            }
                    }
                }

            }

            else -> {
                when {

                    viewState.isReminderShown() -> {
                        AcceptedAccessBinding.inflate(
                            LayoutInflater.from(context),
                            sceneRoot,
                            false
                        )
                            .apply {
                                this.viewState = viewState
                            }
                    }
                    whatsappCtaExperiment == ExperimentBucket.B -> {
                        val allowMalePAFlag = allowMalePa.getFeatureValue(FeatureKeys.ALLOW_MALE_PA)
                        if (allowMalePAFlag == FeatureEnabledValue.ENABLED) {
                            ReminderTooltipHelper.inflateBasicTip(context, sceneRoot, allowCta, showTip, viewState)
                        } else {
                            // Unlike the free branch, a non-ENABLED flag here leads to the
                            // extended tip, which does receive allowCta.
                            ReminderTooltipHelper.inflateExtendedTip(context, sceneRoot, allowCta, showTip, viewState)
                        }
                    }
                    else -> {
                        StandardAcceptedBinding.inflate(
                            LayoutInflater.from(context),
                            sceneRoot,
                            false
                        )
                            .apply {
                                this.viewState = viewState
                            }
                    }
                }

            }
        }
    }
}
