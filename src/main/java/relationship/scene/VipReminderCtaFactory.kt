/*
 * Builds the reminder or membership call-to-action binding for a relationship scene from a
 * MembershipViewState and the experiment, feature-flag and ctaEnabled settings passed in. find
 * returns the first branch that matches: non-VIP members in experiment bucket B, then restricted
 * members, then VIP or non-VIP layouts split on hasReminderButton. Two reminder balloons are made
 * at the start of each call and captured by click listeners on layouts that show a reminder
 * button. Showing them is delegated to ReminderTooltipHelper.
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
import featureflags.AllowMalePaProvider
import featureflags.FeatureEnabledValue
import featureflags.FeatureKeys
import relationship.binding.CardAnimator

class VipReminderCtaFactory(
    val freeAccess: Boolean,
    private val whatsappCtaExperiment: ExperimentBucket,
    private val ctaEnabled: Boolean,
    private val allowMalePa: AllowMalePaProvider,
) : RelationshipSceneBase.SceneFinder<MembershipViewState> {

    /**
     * Passes the tapped view with the top and bottom balloons unchanged, leaving placement to
     * showReminderTip; the bottom handler behaves identically.
     */
    private fun onVipReminderTopClick(context: Context, balloonTipTop: Balloon, balloonTipBottom: Balloon, view: View) {
        ReminderTooltipHelper.showReminderTip(context, view, balloonTipTop, balloonTipBottom)
    }

    private fun onReminderBottomClick(context: Context, balloonTipTop: Balloon, balloonTipBottom: Balloon, view: View) {
        ReminderTooltipHelper.showReminderTip(context, view, balloonTipTop, balloonTipBottom)
    }

    override fun find(
        context: Context,
        viewState: MembershipViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {

        val balloonTipTop = BalloonUtils.getCustomBalloonForReminderTop(context)
        val balloonTipBottom = BalloonUtils.getCustomBalloonForReminderBottom(context)

        // Example: a VIP member in bucket B fails this test and falls through to the restricted
        // and VIP checks. A restricted non-VIP member in bucket B never reaches the
        // MembershipBinding branch.
        return if (whatsappCtaExperiment == ExperimentBucket.B && viewState.membership != GlobalMembership.vip) {
            // Bucket B of the experiment uses the tip layouts for non-VIP members.
            if (allowMalePa.getFeatureValue(FeatureKeys.ALLOW_MALE_PA) == FeatureEnabledValue.ENABLED) {
                // Only the exact ENABLED value of ALLOW_MALE_PA selects the basic tip, which also
                // receives freeAccess; any other value gives the compact tip.
                ReminderTooltipHelper.inflateBasicTip(context, sceneRoot, freeAccess, ctaEnabled, viewState)
            } else {
                ReminderTooltipHelper.inflateCompactTip(context, sceneRoot, ctaEnabled, viewState)
            }
        } else if (viewState.isRestricted) {
            MembershipBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                this.viewState = viewState
            }
        } else {
            if (viewState.membership == GlobalMembership.vip) {
                if (viewState.hasReminderButton)
                    VipReminderBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                        this.viewState = viewState
                        // The listener captures the balloons made in this call, so each inflated
                        // layout holds its own pair.
                        this.button.setOnClickListener {
                            onVipReminderTopClick(context, balloonTipTop, balloonTipBottom, it)
                        }
                    }
                else
                    ReminderFullBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                        this.viewState = viewState
                        this.reminderState = viewState
                        this.ctaState = viewState
                        // When ctaEnabled is false, CardAnimator is never called for this layout.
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
                        // Binds only ctaState and this factory's freeAccess; no viewState variable
                        // or listener is set.
                        this.ctaState = viewState
                        this.freeAccess = this@VipReminderCtaFactory.freeAccess
                    }
            }
        }
    }
}
