/*
 * Selects and inflates the layout for a connect-sent confirmation state from its access type,
 * experiment bucket, paid flag, membership and reminder flag, and hands some cases to
 * RelationshipBindingHelper. Each find call builds both reminder balloons first and then walks one
 * ordered when, so earlier branches take precedence over later ones. The reminder layouts share
 * those balloons through their tip icons. The male PA feature flag is read at bind time only in
 * the bucket-B paths, and findCached is left to the SceneFinder default, so no binding is kept
 * here.
 */
package relationship.binding

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.ConnectBinding
import app.binding.BasicMemberBinding
import app.binding.FreeAccessBasicBinding
import app.binding.FreeAccessMemberBinding
import app.binding.FreeAccessReminderBinding
import app.binding.MemberBinding
import app.binding.ReminderMemberBinding
import app.binding.VipMemberBinding
import app.carousel.state.ConnectSendConfirmState
import com.zalvara.android.model.relationship.GlobalMembership
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import com.zalvara.android.ui.relationship.AccessType
import com.zalvara.android.ui.relationship.views.MembershipLabelFormatter
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase
import com.zalvara.android.utils.tool_tip.BalloonUtils
import featureflags.AllowMalePaProvider
import featureflags.FeatureEnabledValue
import featureflags.FeatureKeys
import foc.FocUseCase

/**
 * featureEnabled and remindersEnabled flow into the helpers and layouts, the experiment bucket
 * gates the WhatsApp paths, and allowMalePa is queried each time one of those paths is reached.
 */
class WhatsappCtaBinder(
    val featureEnabled: Boolean,
    private val whatsappCtaExperiment: ExperimentBucket,
    private val remindersEnabled: Boolean,
    focUseCase: FocUseCase,
    private val allowMalePa: AllowMalePaProvider
) : RelationshipSceneBase.SceneFinder<ConnectSendConfirmState> {

    override fun find(
        context: Context,
        viewState: ConnectSendConfirmState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {

        MembershipLabelFormatter(context)
        // Both balloons are created on every call, before a branch is chosen, whether or not the
        // chosen layout has a tip icon.
        val customBalloonTop =
            BalloonUtils.getCustomBalloonForReminderTop(context)
        val customBalloonBottom =
            BalloonUtils.getCustomBalloonForReminderBottom(context)

        // Order matters: free access is tested first, then bucket B for non-VIP members, then
        // paid, then VIP. A paid non-VIP state in bucket B without free access therefore goes to
        // the bucket-B branch, never to MemberBinding.
        return when {

            // ── FREE ACCESS ──────────────────────────────────────────────
            viewState.accessType == AccessType.FREE_ACCESS -> {
                // Inside free access, paid is checked before VIP membership, so a paid VIP gets
                // the free-access member layout; only unpaid states reach the reminder and
                // experiment tests.
                if (viewState.isPaid) {
                    FreeAccessMemberBinding.inflate(
                        LayoutInflater.from(context),
                        sceneRoot, false
                    ).also { it.setViewState(viewState) }

                } else if (viewState.membership == GlobalMembership.vip) {
                    VipMemberBinding.inflate(
                        LayoutInflater.from(context),
                        sceneRoot, false
                    ).also {
                        it.setViewState(viewState)
                        it.setMembership(viewState)
                        it.setPhoto(viewState)
                        it.setStatus(viewState)
                        // setFlag is fed the binding's own isFeature variable as it stands right
                        // after inflation.
                        it.setFlag(it.isFeature)
                        if (remindersEnabled) EmptyState.showPlaceholder(it)
                    }

                } else if (viewState.isReminderSet) {
                    FreeAccessReminderBinding.inflate(
                        LayoutInflater.from(context),
                        sceneRoot, false
                    ).also {
                        it.setViewState(viewState)
                        // A tap on the tip icon passes the tapped view as anchor, together with
                        // both balloons, to the helper.
                        it.tipIcon.setOnClickListener { anchor ->
                            RelationshipBindingHelper.showReminderTip(
                                context, anchor,
                                customBalloonTop, customBalloonBottom
                            )
                        }
                    }
                } else if (whatsappCtaExperiment == ExperimentBucket.B ){
                    // Any flag value other than ENABLED, including unknown ones, takes the
                    // no-WhatsApp helper.
                    if (allowMalePa.getFeatureValue(FeatureKeys.ALLOW_MALE_PA) == FeatureEnabledValue.ENABLED) {
                        RelationshipBindingHelper.bindWhatsappCta(
                            context,
                            sceneRoot,
                            featureEnabled,
                            remindersEnabled,
                            viewState
                        )
                    } else {
                        RelationshipBindingHelper.bindNoWhatsapp(
                            context,
                            sceneRoot,
                            remindersEnabled,
                            viewState
                        )
                    }
                }else {
                    // In this layout setViewState takes the featureEnabled flag and setMembership
                    // takes the state; no other variables are set.
                    FreeAccessBasicBinding.inflate(
                        LayoutInflater.from(context),
                        sceneRoot,
                        false
                    ).also {

                        it.setMembership(viewState)
                        it.setViewState(featureEnabled)

                    }
                    }
            }

            // ── EXPERIMENT B, NON-VIP ─────────────────────────────────────
            whatsappCtaExperiment == ExperimentBucket.B &&
                    viewState.membership != GlobalMembership.vip -> {
                // Outside free access, the non-enabled case uses bindStandard instead of
                // bindNoWhatsapp. VIP states skip this branch even in bucket B and are handled
                // further down.
                if (allowMalePa.getFeatureValue(FeatureKeys.ALLOW_MALE_PA) == FeatureEnabledValue.ENABLED) {
                    RelationshipBindingHelper.bindWhatsappCta(
                        context,
                        sceneRoot,
                        featureEnabled,
                        remindersEnabled,
                        viewState
                    )
                }else{
                    RelationshipBindingHelper.bindStandard(
                        context, sceneRoot,
                        featureEnabled,
                        remindersEnabled,
                        viewState
                    )

                }

            }

            // ── PAID USER ─────────────────────────────────────────────────
            viewState.isPaid -> {
                // Reached by paid states outside free access that are VIP or not in bucket B; for
                // example, a paid VIP in bucket B lands here, not in the VIP branch.
                MemberBinding.inflate(
                    LayoutInflater.from(context),
                    sceneRoot, false
                ).also { it.setViewState(viewState) }
            }

            // ── VIP MEMBER ────────────────────────────────────────────────
            viewState.membership == GlobalMembership.vip -> {
                // An unpaid VIP with a reminder set gets the connect layout with the reminder tip;
                // without one it gets the VIP layout, set up the same way as the free-access VIP
                // case.
                if (viewState.isReminderSet) {
                    ConnectBinding.inflate(
                        LayoutInflater.from(context),
                        sceneRoot, false
                    ).also {
                        it.setViewState(viewState)
                        it.tipIcon.setOnClickListener { anchor ->
                            RelationshipBindingHelper.showReminderTip(
                                context, anchor,
                                customBalloonTop, customBalloonBottom
                            )
                        }

                    }
                } else {
                    VipMemberBinding.inflate(
                        LayoutInflater.from(context),
                        sceneRoot, false
                    ).also {
                        it.setViewState(viewState)
                        it.setMembership(viewState)
                        it.setPhoto(viewState)
                        it.setStatus(viewState)
                        it.setFlag(it.isFeature)
                        if (remindersEnabled) EmptyState.showPlaceholder(it)
                    }
                }
            }

            // ── REGULAR MEMBER ────────────────────────────────────────────
            else -> {
                // Unpaid, non-VIP states outside free access and outside bucket B end here, split
                // only by whether a reminder is set.
                if (viewState.isReminderSet) {
                    ReminderMemberBinding.inflate(
                        LayoutInflater.from(context),
                        sceneRoot, false
                    ).also {
                        it.setViewState(viewState)
                        it.tipIcon.setOnClickListener { anchor ->
                            RelationshipBindingHelper.showReminderTip(
                                context, anchor,
                                customBalloonTop, customBalloonBottom
                            )
                        }
                    }
                } else {
                    BasicMemberBinding.inflate(
                        LayoutInflater.from(context),
                        sceneRoot, false
                    ).also { it.setViewState(viewState) }
                }
            }
        }
    }

    override fun findCached(
        context: Context,
        viewState: ConnectSendConfirmState,
        sceneRoot: ViewGroup
    ): ViewDataBinding = super.findCached(
        context, viewState, sceneRoot
    )
}
