/*
 * Chooses and inflates the data-binding layout for the connect/confirm relationship scene. find
 * reads ConnectSendConfirmState, the experiment bucket and the male-access feature flag, and walks
 * a fixed priority order to pick a layout. The access flag comes first, then a split between
 * FREE_ACCESS and every other access type. Each reminder layout gets a click listener that shows a
 * reminder balloon through ReminderTooltipHelper. Tip layouts are built by ReminderTooltipHelper,
 * which also runs the entrance animation when animateEntry is set. Every binding is inflated with
 * attachToRoot false, so the caller owns attaching it to sceneRoot.
 */
package relationship.scene

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.ConnectSentBinding as ConnectedBinding
import app.binding.DefaultConnectBinding
import app.binding.FreeAccessBinding
import app.binding.MaleBinding
import app.binding.ProfileFreeAccessBinding
import app.binding.ReminderConnectBinding as ReminderButtonBinding
import app.binding.ReminderConnectBinding
import app.binding.ReminderFreeAccessBinding
import app.binding.VipTipBinding
import app.carousel.state.ConnectSendConfirmState
import com.zalvara.android.model.relationship.GlobalMembership
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import com.zalvara.android.ui.relationship.AccessType
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase
import com.zalvara.android.utils.tool_tip.BalloonUtils
import com.skydoves.balloon.Balloon
import featureflags.AllowMalePaProvider
import featureflags.FeatureEnabledValue
import featureflags.FeatureKeys

/**
 * male is bound into several layouts and passed on to the tip helpers. animateEntry decides
 * whether tip layouts play EntranceAnimations or BasicTipAnimations. allowMalePa is queried on
 * every find call rather than once.
 */
class RelationshipBindingFactory(
    val male: Boolean,
    private val whatsappCtaExperiment: ExperimentBucket,
    flag: Boolean,
    private val animateEntry: Boolean,
    private val allowMalePa: AllowMalePaProvider
) : RelationshipSceneBase.SceneFinder<ConnectSendConfirmState> {

    override fun find(context: Context, viewState: ConnectSendConfirmState, sceneRoot: ViewGroup): ViewDataBinding {
        // Both balloons are built fresh on each find call, before any branch is chosen, so each
        // reminder listener captures the pair made for its own layout.
        val reminderTopTooltip = BalloonUtils.getCustomBalloonForReminderTop(context)
        val reminderBottomTooltip = BalloonUtils.getCustomBalloonForReminderBottom(context)
        when {
            // The access flag overrides everything else, including accessType and membership, and
            // always yields MaleBinding.
            viewState.hasAccessFlag() -> {
                return MaleBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                    setViewState(viewState)
                    setIsMale(male)
                }
            }

            else -> when (viewState.accessType) {
                // Inside FREE_ACCESS the order is connected, then VIP, then reminder, then the
                // experiment; the first match returns.
                AccessType.FREE_ACCESS -> when {
                    viewState.isConnected -> return FreeAccessBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                        setViewState(viewState)
                    }

                    viewState.membership == GlobalMembership.vip -> return VipTipBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                        setViewState(viewState)
                        setMembershipState(viewState)
                        setImageState(viewState)
                        setContactState(viewState)
                        // Reads back the view state just set on the binding, so the tip variable
                        // receives the same object as the view state.
                        setTipState(getViewState())
                        if (animateEntry) {
                            EntranceAnimations.animateRevealVip(this)
                        }
                    }

                    viewState.isReminderShown() -> return ReminderFreeAccessBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                        setViewState(viewState)
                        // Only the free-access reminder layout wires onBottomTooltipClick.
                        reminderTooltipAnchor.setOnClickListener { onBottomTooltipClick(context, reminderTopTooltip, reminderBottomTooltip, it) }
                    }

                    else -> if (whatsappCtaExperiment == ExperimentBucket.B) {
                        // Bucket B picks a tip layout: the basic tip when the flag is ENABLED,
                        // otherwise the compact tip. Other buckets fall through to
                        // ProfileFreeAccessBinding.
                        return if (allowMalePa.getFeatureValue(FeatureKeys.ALLOW_MALE_PA) == FeatureEnabledValue.ENABLED) {
                            ReminderTooltipHelper.inflateBasicTip(context, sceneRoot, male, animateEntry, viewState)
                        } else {
                            ReminderTooltipHelper.inflateCompactTip(context, sceneRoot, animateEntry, viewState)
                        }
                    } else {
                        return ProfileFreeAccessBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                            setViewState(viewState)
                            setIsMale(male)
                        }
                    }
                }

                else -> {
                    // For non-free access, the experiment is checked before isConnected. For
                    // example, a connected non-VIP user in bucket B gets a tip layout, not
                    // ConnectedBinding, while a VIP user in bucket B skips to the branch below.
                    return if (whatsappCtaExperiment == ExperimentBucket.B && viewState.membership != GlobalMembership.vip) {
                        if (allowMalePa.getFeatureValue(FeatureKeys.ALLOW_MALE_PA) == FeatureEnabledValue.ENABLED) {
                            ReminderTooltipHelper.inflateBasicTip(context, sceneRoot, male, animateEntry, viewState)
                        } else {
                            // The extended tip receives male as its connected argument.
                            ReminderTooltipHelper.inflateExtendedTip(context, sceneRoot, male, animateEntry, viewState)
                        }
                    } else {
                        when {
                            viewState.isConnected -> ConnectedBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                                setViewState(viewState)
                            }

                            // VIP users see the reminder layout when a reminder is shown, and
                            // otherwise the animated VIP tip.
                            viewState.membership == GlobalMembership.vip -> when {
                                viewState.isReminderShown() -> ReminderButtonBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                                    setViewState(viewState)
                                    reminderTooltipAnchor.setOnClickListener { onTopTooltipClick(context, reminderTopTooltip, reminderBottomTooltip, it) }
                                }

                                else -> VipTipBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                                    setViewState(viewState)
                                    setMembershipState(viewState)
                                    setImageState(viewState)
                                    setContactState(viewState)
                                    setTipState(getViewState())
                                    if (animateEntry) {
                                        EntranceAnimations.animateRevealVip(this)
                                    }
                                }
                            }

                            else -> when {
                                // Non-VIP users outside bucket B, or reaching this point for any
                                // reason, get the reminder connect layout or the plain connect
                                // layout.
                                viewState.isReminderShown() -> ReminderConnectBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                                    setViewState(viewState)
                                    reminderTooltipAnchor.setOnClickListener { onCtaTooltipClick(context, reminderTopTooltip, reminderBottomTooltip, it) }
                                }

                                else -> DefaultConnectBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                                    setViewState(viewState)
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * All three handlers forward identical arguments to showReminderTip, so which handler a layout
     * uses does not change what is shown.
     */
    private fun onTopTooltipClick(context: Context, top: Balloon, bottom: Balloon, view: View) =
        ReminderTooltipHelper.showReminderTip(context, view, top, bottom)

    private fun onBottomTooltipClick(context: Context, top: Balloon, bottom: Balloon, view: View) =
        ReminderTooltipHelper.showReminderTip(context, view, top, bottom)

    private fun onCtaTooltipClick(context: Context, top: Balloon, bottom: Balloon, view: View) =
        ReminderTooltipHelper.showReminderTip(context, view, top, bottom)

    /**
     * Delegates to the SceneFinder default, so any caching behaviour comes from
     * RelationshipSceneBase.
     */
    override fun findCached(context: Context, viewState: ConnectSendConfirmState, sceneRoot: ViewGroup): ViewDataBinding {
        return super.findCached(context, viewState, sceneRoot)
    }
}
