/*
 * Chooses and binds the membership card for a relationship scene. In experiment bucket B with a
 * non-VIP membership, RelationshipBindingHelper builds the card, picked by the ALLOW_MALE_PA flag.
 * Otherwise a reminder card or a VIP or non-VIP top or bottom card is inflated here. Two reminder
 * balloons are built per call; the two top cards' tip click handlers capture them.
 */
package relationship.binding

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.NonVipBottomBinding
import app.binding.NonVipTopBinding
import app.binding.ReminderBinding
import app.binding.VipBottomBinding
import app.binding.VipTopBinding
import app.carousel.state.MembershipViewState
import com.zalvara.android.model.relationship.GlobalMembership
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase
import com.zalvara.android.utils.tool_tip.BalloonUtils
import com.skydoves.balloon.Balloon
import featureflags.AllowMalePaProvider
import featureflags.FeatureEnabledValue
import featureflags.FeatureKeys

class MembershipBindingFactory(
    val whatsappEnabled: Boolean,
    private val whatsappCtaExperiment: ExperimentBucket,
    private val reminderEnabled: Boolean,
    private val allowMalePa: AllowMalePaProvider
) : RelationshipSceneBase.SceneFinder<MembershipViewState> {

    /**
     * This and showBottomReminderTip pass identical arguments to the helper, so the result depends
     * only on the tapped view and the balloons.
     */
    private fun showTopReminderTip(balloonTop: Balloon, balloonBottom: Balloon, view: View, context: Context) {
        RelationshipBindingHelper.showReminderTip(context, view, balloonTop, balloonBottom)
    }

    private fun showBottomReminderTip(balloonTop: Balloon, balloonBottom: Balloon, view: View, context: Context) {
        RelationshipBindingHelper.showReminderTip(context, view, balloonTop, balloonBottom)
    }

    override fun find(context: Context, viewState: MembershipViewState, sceneRoot: ViewGroup): ViewDataBinding {
        // Built before branching; only the VipTop and NonVipTop click listeners use them.
        val balloonTop = BalloonUtils.getCustomBalloonForReminderTop(context)
        val balloonBottom = BalloonUtils.getCustomBalloonForReminderBottom(context)
        // Bucket B applies only to non-VIP memberships; a VIP in bucket B falls through to the
        // layouts below. Example: bucket B, non-VIP, flag ENABLED gives bindWhatsappCta; any other
        // flag value gives bindNoWhatsapp.
        if (whatsappCtaExperiment == ExperimentBucket.B && viewState.membership != GlobalMembership.vip)
            return if (allowMalePa.getFeatureValue(FeatureKeys.ALLOW_MALE_PA) == FeatureEnabledValue.ENABLED)
                RelationshipBindingHelper.bindWhatsappCta(context, sceneRoot, whatsappEnabled, reminderEnabled, viewState)
            else
                RelationshipBindingHelper.bindNoWhatsapp(context, sceneRoot, reminderEnabled, viewState)

        else
            return if(viewState.isReminder){
                // isReminder is tested before membership and position, so a reminder state always
                // gets ReminderBinding.
                ReminderBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                    bindViewState(viewState)
                }
            }
            else {
                if (viewState.membership == GlobalMembership.vip) {
                    // The VIP top card binds the view state and wires the tip; the bottom card
                    // also binds CTA and reminder, animating only when reminderEnabled.
                    if (viewState.isTopPosition) VipTopBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                        bindViewState(viewState)
                        reminderTipView.setOnClickListener { showTopReminderTip(balloonTop, balloonBottom, it, context) }
                    } else VipBottomBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                        bindViewState(viewState)
                        bindCta(viewState)
                        bindReminder(viewState)
                        if (reminderEnabled) CardAnimator.animate(this)
                    }
                } else {
                    if (viewState.isTopPosition) NonVipTopBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                        bindViewState(viewState)
                        reminderTipView.setOnClickListener { showBottomReminderTip(balloonTop, balloonBottom, it, context) }
                    } else NonVipBottomBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                        bindReminder(viewState)
                        bindWhatsappEnabled(whatsappEnabled)
                    }
                }
            }
    }
}
