/*
 * Picks and inflates the membership or reminder call-to-action layout for a relationship scene
 * from a MembershipViewState. find tests its conditions in a fixed order: bucket B of the
 * experiment for non-VIP members first, then the restricted flag, then VIP status and whether a
 * reminder button is present. Layouts with a reminder button get a click listener that shows one
 * of two reminder balloons created at the start of each find call. The full VIP layout is animated
 * only when ctaEnabled is set.
 */
package relationship.scene

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.MembershipBinding
import app.binding.ReminderBasicBinding
import app.binding.ReminderExtendedBinding
import app.binding.ReminderFullBinding
import app.binding.VipReminderBinding
import app.carousel.state.MembershipViewState
import com.zalvara.android.model.relationship.GlobalMembership
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase
import com.zalvara.android.utils.tool_tip.BalloonUtils
import com.skydoves.balloon.Balloon
import relationship.binding.CardAnimator
import featureflags.AllowMalePaProvider
import featureflags.FeatureEnabledValue
import featureflags.FeatureKeys

class ReminderCtaFactory(
    val freeAccess: Boolean,
    private val whatsappCtaExperiment: ExperimentBucket,
    private val ctaEnabled: Boolean,
    private val allowMalePa: AllowMalePaProvider,
) : RelationshipSceneBase.SceneFinder<MembershipViewState> {

    /**
     * Forwards the tapped view and both balloons to showReminderTip, which alone decides which
     * balloon appears; onReminderBottomClick does exactly the same.
     */
    private fun onReminderTopClick(context: Context, balloonTipTop: Balloon, balloonTipBottom: Balloon, view: View) {
        ReminderTooltipHelper.showReminderTip(
            context, view, balloonTipTop, balloonTipBottom
        )
    }

    private fun onReminderBottomClick(context: Context, balloonTipTop: Balloon, balloonTipBottom: Balloon, view: View) {
        ReminderTooltipHelper.showReminderTip(
            context, view, balloonTipTop, balloonTipBottom
        )
    }

    override fun find(
        context: Context,
        viewState: MembershipViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {

        // Both balloons are built on every call, even when the chosen layout attaches no listener.
        val balloonTipTop = BalloonUtils.getCustomBalloonForReminderTop(context)
        val balloonTipBottom = BalloonUtils.getCustomBalloonForReminderBottom(context)

        // Because this test runs before isRestricted, a restricted non-VIP member in bucket B gets
        // a tip layout rather than MembershipBinding. Example: in bucket B, a non-VIP member with
        // ALLOW_MALE_PA enabled gets inflateBasicTip with freeAccess, and any other flag value
        // gives inflateCompactTip without it.
        return if (whatsappCtaExperiment == ExperimentBucket.B && viewState.membership != GlobalMembership.vip) {
            // Bucket B of the experiment uses the tip layouts for non-VIP members.
            if (allowMalePa.getFeatureValue(FeatureKeys.ALLOW_MALE_PA) == FeatureEnabledValue.ENABLED) {
                ReminderTooltipHelper.inflateBasicTip(context, sceneRoot, freeAccess, ctaEnabled, viewState)
            } else {
                ReminderTooltipHelper.inflateCompactTip(context, sceneRoot, ctaEnabled, viewState)
            }
        } else if (viewState.isRestricted) {
            // Reached by restricted VIP members in any bucket and by restricted non-VIP members
            // outside bucket B.
            MembershipBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                this.viewState = viewState
            }
        } else {
            if (viewState.membership == GlobalMembership.vip) {
                if (viewState.hasReminderButton)
                    VipReminderBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                        this.viewState = viewState
                        this.button.setOnClickListener {
                            onReminderTopClick(context, balloonTipTop, balloonTipBottom, it)
                        }
                    }
                else
                    ReminderFullBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                        // The same view state is bound as viewState, reminderState and ctaState,
                        // and CardAnimator runs only when ctaEnabled is true.
                        this.viewState = viewState
                        this.reminderState = viewState
                        this.ctaState = viewState
                        if (ctaEnabled) {
                            CardAnimator.animate(this)
                        }
                    }
            } else {
                if (viewState.hasReminderButton)
                    ReminderExtendedBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                        this.viewState = viewState
                        this.button.setOnClickListener {
                            onReminderBottomClick(context, balloonTipTop, balloonTipBottom, it)
                        }
                    }
                else
                    ReminderBasicBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                        // Only ctaState and freeAccess are bound here; this layout gets no
                        // viewState variable and no click listener.
                        this.ctaState = viewState
                        this.freeAccess = this@ReminderCtaFactory.freeAccess
                    }
            }
        }
    }
}
