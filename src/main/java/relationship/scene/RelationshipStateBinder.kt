/*
 * Chooses and inflates the layout for a connect-send-confirm state. It branches first on access
 * type, then on an ordered set of checks: access flag, VIP membership, reminder visibility and
 * experiment bucket B. Two reminder balloons are built before any branch runs, and the reminder
 * anchors' click listeners pass them to ReminderTooltipHelper.showReminderTip with the tapped
 * view. VIP layouts go through CardAnimator when showTip is set, and bucket-B branches delegate to
 * ReminderTooltipHelper based on a feature value read on each call.
 */
package relationship.scene

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.AccessCheckedBinding
import app.binding.ConnectNowBinding
import app.binding.DefaultConnectBinding
import app.binding.FreeAccessCheckedBinding
import app.binding.FreeAccessConnectBinding
import app.binding.MembershipVipBinding
import app.binding.ReminderConnectBinding
import app.binding.ReminderFreeAccessBinding
import app.carousel.state.ConnectSendConfirmState
import com.zalvara.android.model.relationship.GlobalMembership
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import com.zalvara.android.ui.relationship.AccessType
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase.SceneFinder
import com.zalvara.android.utils.tool_tip.BalloonUtils
import featureflags.AllowMalePaProvider
import featureflags.FeatureEnabledValue
import featureflags.FeatureKeys
import foc.FocUseCase
import relationship.binding.CardAnimator

/**
 * Finds the layout for [ConnectSendConfirmState] and inflates it.
 */
class RelationshipStateBinder(
    val allowCta: Boolean,
    private val whatsappCtaExperiment: ExperimentBucket,
    // flag and focUsecase are not used by this finder.
    flag: Boolean,
    private val showTip: Boolean,
    focUsecase: FocUseCase,
    private val allowMalePa: AllowMalePaProvider
) : SceneFinder<ConnectSendConfirmState> {

    /**
     * Returns a binding inflated with attachToParent false, so sceneRoot gives only layout params
     * and the caller adds the root to the hierarchy.
     */
    override fun find(
        context: Context,
        viewState: ConnectSendConfirmState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {

        // Both balloons are created on every call, whichever branch runs, though only the reminder
        // anchors' click listeners use them. Moving them into those branches would change when
        // BalloonUtils is called.
        val reminderTooltip = BalloonUtils.getCustomBalloonForReminderTop(context)
        val reminderTooltipbot = BalloonUtils.getCustomBalloonForReminderBottom(context)


        return when (viewState.accessType) {
            AccessType.FREE_ACCESS -> {
                when {
                    // FREE_ACCESS checks run in this order: access flag, VIP, reminder, then
                    // bucket B. A VIP state with the access flag set therefore gets
                    // FreeAccessCheckedBinding. Bucket B is reached only by non-VIP states with
                    // neither the flag nor a reminder.
                    viewState.hasAccessFlag() -> {
                        viewState.let {
                            FreeAccessCheckedBinding.inflate(
                                LayoutInflater.from(context),
                                sceneRoot,
                                false
                            ).apply { this.viewState = it }
                        }
                    }
                    viewState.membership == GlobalMembership.vip  -> {
                        // The same state fills all four layout variables, and showExtras mirrors
                        // showTip.
                        val ux = MembershipVipBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
                        ux.apply {
                            this.viewState = viewState
                            accessState = viewState
                            tipState = viewState
                            flagState = viewState
                            setShowExtras(showTip)
                        }

                        // CardAnimator.animate is called before the binding is returned, while its
                        // root is still unattached to sceneRoot.
                        if (showTip) {
                            CardAnimator.animate(ux)
                        }

                        ux

                    }

                    viewState.isReminderShown() -> {
                        viewState.let {
                            ReminderFreeAccessBinding.inflate(
                                LayoutInflater.from(context),
                                sceneRoot,
                                false
                            ).apply {
                                this.viewState = it
                                // Inside this listener lambda, it is the clicked anchor view,
                                // which shadows the state from let. That view becomes the tooltip
                                // anchor.
                                reminderTooltipAnchor.setOnClickListener {
                                    ReminderTooltipHelper.showReminderTip(
                                        context,
                                        anchorView = it,
                                        reminderBottomTooltip = reminderTooltipbot,
                                        reminderTopTooltip = reminderTooltip
                                    )
                                }

                            }
                        }
                    }

                    whatsappCtaExperiment == ExperimentBucket.B -> {
                        // Read on each call. ENABLED gives the basic tip with allowCta; any other
                        // value gives the compact tip, which takes no allowCta.
                        val allowMalePAFlag = allowMalePa.getFeatureValue(FeatureKeys.ALLOW_MALE_PA)
                        if (allowMalePAFlag == FeatureEnabledValue.ENABLED) {
                            ReminderTooltipHelper.inflateBasicTip(context, sceneRoot, allowCta, showTip, viewState)
                        } else {
                            ReminderTooltipHelper.inflateCompactTip(context, sceneRoot, showTip, viewState)
                        }
                    }

                    else -> {
                        viewState.let {
                            FreeAccessConnectBinding.inflate(
                                LayoutInflater.from(context),
                                sceneRoot,
                                false
                            ).apply {
                                this.viewState = it
                                // The qualified this selects the finder's allowCta, since inside
                                // apply a bare allowCta could resolve to a property of the
                                // binding.
                                setAllowCta(this@RelationshipStateBinder.allowCta)
                            }
                        }
                    }
                }
            }

            else -> {
                when {
                    // For non-free access the bucket-B check comes first and outranks both the
                    // access flag and the reminder. For example, a non-VIP state in bucket B with
                    // hasAccessFlag true goes to ReminderTooltipHelper here. The same state with
                    // FREE_ACCESS would get FreeAccessCheckedBinding instead. VIP states skip this
                    // branch.
                    whatsappCtaExperiment == ExperimentBucket.B &&
                            viewState.membership != GlobalMembership.vip -> {
                        val allowMalePAFlag = allowMalePa.getFeatureValue(FeatureKeys.ALLOW_MALE_PA)
                        if (allowMalePAFlag == FeatureEnabledValue.ENABLED) {
                            ReminderTooltipHelper.inflateBasicTip(context, sceneRoot, allowCta, showTip, viewState)
                        } else {
                            // A non-ENABLED flag here leads to the extended tip, which receives
                            // allowCta, unlike the compact tip in the free branch.
                            ReminderTooltipHelper.inflateExtendedTip(context, sceneRoot, allowCta, showTip, viewState)
                        }
                    }

                    // In bucket B only VIP states reach this check; outside bucket B, any state
                    // can.
                    viewState.hasAccessFlag() -> {
                        viewState.let {
                            AccessCheckedBinding.inflate(
                                LayoutInflater.from(context),
                                sceneRoot,
                                false
                            ).apply { this.viewState = it }
                        }
                    }

                    viewState.membership == GlobalMembership.vip   -> {
                        // A VIP state without a reminder gets the VIP card. With a reminder it
                        // gets ConnectNowBinding, so VIP reminder states never reach
                        // ReminderConnectBinding below.
                        if (!viewState.isReminderShown()){
                            val ux = MembershipVipBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
                            ux.apply {
                                this.viewState = viewState
                                accessState = viewState
                                tipState = viewState
                                flagState = viewState
                                setShowExtras(showTip)
                            }

                            if (showTip) {
                                CardAnimator.animate(ux)
                            }

                            ux
                        }
                        else{
                            viewState.let {

                                ConnectNowBinding.inflate(
                                    LayoutInflater.from(context),
                                    sceneRoot,
                                    false
                                ).apply {
                                    this.viewState = it
                                    reminderTooltipAnchor.setOnClickListener {
                                        ReminderTooltipHelper.showReminderTip(
                                            context,
                                            anchorView = it,
                                            reminderBottomTooltip = reminderTooltipbot,
                                            reminderTopTooltip = reminderTooltip
                                        )
                                    }


                                }

                            }
                        }
                    }
                    // Only non-VIP states outside bucket B without the access flag reach this
                    // branch.
                    viewState.isReminderShown() -> {
                        viewState.let {

                            ReminderConnectBinding.inflate(
                                LayoutInflater.from(context),
                                sceneRoot,
                                false
                            ).apply {
                                this.viewState = it
                                reminderTooltipAnchor.setOnClickListener {
                                    ReminderTooltipHelper.showReminderTip(
                                        context,
                                        anchorView = it,
                                        reminderBottomTooltip = reminderTooltipbot,
                                        reminderTopTooltip = reminderTooltip
                                    )
                                }


                            }

                        }
                    }
                    else -> {
                        // The fallback covers non-VIP states outside bucket B with neither the
                        // access flag nor a reminder, and it sets only viewState.
                        viewState.let {
                            DefaultConnectBinding.inflate(
                                LayoutInflater.from(context),
                                sceneRoot,
                                false
                            ).apply { this.viewState = it }
                        }
                    }
                }
            }
        }
    }
}
