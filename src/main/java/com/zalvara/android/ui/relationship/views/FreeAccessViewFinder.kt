/*
 * Chooses and inflates the card layout for a ConnectSendConfirmState, and on one path wires a
 * checkbox that shows an explanatory tooltip. A pending-confirm state is handled first and returns
 * before the access type is ever read. Other states branch on access type, then on the WhatsApp
 * CTA experiment bucket, then on isSecondary. On the checkbox path, find creates two balloons
 * lazily and the listener captures them, so each find call builds each balloon at most once, on
 * first use.
 */
package com.zalvara.android.ui.relationship.views

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.binding.FilterCheckboxBinding
import app.binding.FreeAccessFilterBinding
import app.binding.FreeAccessMembershipBinding
import app.binding.DefaultFilterBinding
import app.binding.MembershipCardBinding
import app.binding.SimpleAcceptedBinding
import app.binding.WhatsappCtaBinding
import app.carousel.state.ConnectSendConfirmState
import foc.FocUseCase
import com.patelshaadi.android.R
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import com.zalvara.android.ui.relationship.AccessType
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase.SceneFinder as ViewFactory
import com.zalvara.android.utils.tool_tip.BalloonUtils
import com.zalvara.android.utils.tool_tip.BalloonUtils.Companion.MainLayoutType
import com.zalvara.android.utils.tool_tip.BalloonUtils.Companion.TooltipConfig
import com.skydoves.balloon.Balloon

class FreeAccessViewFinder(
    private val isFemale: Boolean,
    private val whatsappCtaExperiment: ExperimentBucket,
    val showWhatsappCta: Boolean,
    private val showSecondaryCta: Boolean,
    val focUsecase: FocUseCase,
) : ViewFactory<ConnectSendConfirmState> {

    override fun find(
        context: Context,
        viewState: ConnectSendConfirmState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        val membershipLabelFormatter = MembershipLabelFormatter(context)

        // Pending confirmation takes priority over every access-type branch below.
        if (viewState.isPendingConfirm) {
            // Eligibility chooses between the interactive checkbox card and SimpleAcceptedBinding;
            // both bind the same state.
            if (FocUseCase.isEligible(focUsecase, viewState)) {
                // xOffsetCal feeds topBalloon. yOffsetCal adds MainLayoutType.BOTTOM and feeds
                // bottomBalloon.
                val xOffsetCal = TooltipConfig(0.74f, yOffsetPerCent = 0.05f, xOffsetPerCent = 0.01f)
                val yOffsetCal = TooltipConfig(0.74f, MainLayoutType.BOTTOM, yOffsetPerCent = 0.05f, xOffsetPerCent = -0.02f)
                val binding: FilterCheckboxBinding = FilterCheckboxBinding.inflate(
                    LayoutInflater.from(context), sceneRoot, false
                )
                // With lazy, no balloon is built unless the box is checked. The listener captures
                // these same Lazy instances, so repeated checks reuse one balloon of each kind.
                val bottomBalloon = lazy {
                    BalloonUtils.getCustomBalloonForLargeText(context, yOffsetCal)

                }
                val topBalloon = lazy {
                    BalloonUtils.getCustomBalloonForLargeText(context, xOffsetCal)
                }

                binding.apply {
                    this.viewState = viewState
                    val texts = buildCtaTexts(context)
                    ctaTextNo.text = texts.first
                    ctaTextYes.text = texts.second

                    // On API 24 and above, checking the box shows a positioned balloon. On older
                    // versions a click shows the simpler API 23 tooltip, and the box is unchecked
                    // again at once.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        cbInvitationLimitExceeded.setOnCheckedChangeListener { button, isChecked ->
                            onCheckedChanged(viewState, context, topBalloon, bottomBalloon, button, isChecked)
                        }
                    } else {
                        cbInvitationLimitExceeded.setOnClickListener { view ->
                            onFilterCheckboxClick(context, this, view)
                        }
                    }
                }
                return binding
            } else {
                return SimpleAcceptedBinding.inflate(
                    LayoutInflater.from(context), sceneRoot, false
                ).apply {
                    this.viewState = viewState
                }
            }
        }

        // Non-pending states are routed by access type; only FREE_ACCESS has its own layouts, and
        // every other type shares the fallback branch.
        return when (viewState.accessType) {

            AccessType.FREE_ACCESS -> {
                // Bucket B overrides the isSecondary split and shows the WhatsApp CTA card, with
                // this one state bound to all three of its variables.
                if (whatsappCtaExperiment == ExperimentBucket.B) {
                    WhatsappCtaBinding.inflate(
                        LayoutInflater.from(context), sceneRoot, false
                    ).apply {
                        membershipState = viewState
                        this.viewState = viewState
                        ctaState = viewState
                        // The qualified this reads the constructor flag rather than the binding's
                        // variable of the same name.
                        this.showWhatsappCta = this@FreeAccessViewFinder.showWhatsappCta
                    }
                } else {
                    // Secondary states get the membership card; primary ones get the filter card,
                    // which also needs a formatted membership label and the gender flag.
                    if (viewState.isSecondary) {
                        FreeAccessMembershipBinding.inflate(
                            LayoutInflater.from(context), sceneRoot, false
                        ).apply {
                            this.viewState = viewState
                        }
                    } else {
                        FreeAccessFilterBinding.inflate(
                            LayoutInflater.from(context), sceneRoot, false
                        ).apply {
                            filterState = viewState
                            membershipLabel = membershipLabelFormatter.formatMembership(viewState.membership)
                            isFemale = this@FreeAccessViewFinder.isFemale
                        }
                    }
                }
            }
            else -> {
                // The helper takes showSecondaryCta here, in the same position where
                // ExperimentViewFinder passes isPremiumUser.
                if (whatsappCtaExperiment == ExperimentBucket.B) {
                    inflateBinding(
                        context,
                        sceneRoot,
                        isFemale,
                        showSecondaryCta,
                        showWhatsappCta,
                        viewState
                    )
                } else {
                    if (viewState.isSecondary) {
                        MembershipCardBinding.inflate(
                            LayoutInflater.from(context), sceneRoot, false
                        ).apply {
                            this.viewState = viewState
                        }
                    } else {
                        DefaultFilterBinding.inflate(
                            LayoutInflater.from(context), sceneRoot, false
                        ).apply {
                            filterState = viewState
                            isFemale = this@FreeAccessViewFinder.isFemale
                        }
                    }
                }
            }
        }
    }

    /**
     * Only a change to checked does anything. It logs tooltip_profile_redesign with the profile
     * id, builds both balloons and shows one of them. Unchecking is ignored.
     */
    private fun onCheckedChanged(
        viewState: ConnectSendConfirmState,
        context: Context,
        topBalloon: Lazy<Balloon>,
        bottomBalloon: Lazy<Balloon>,
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        if (isChecked) {
            focUsecase.track("tooltip_profile_redesign", viewState.profileId)

            val topBalloon = resolveTopBalloon(topBalloon)
            val bottomBalloon = resolveBottomBalloon(bottomBalloon)

            showTooltips(context, topBalloon, bottomBalloon, buttonView)
        }
    }

    /**
     * Shows the gender-specific message anchored on the checkbox itself, then clears the check, so
     * the box acts as a tap target rather than a toggle.
     */
    private fun onFilterCheckboxClick(context: Context, binding: FilterCheckboxBinding, view: View) {
        showApi23Tooltip(
            context,
            if (isFemale) R.string.filtered_out_communication_female else R.string.filtered_out_communication_male,
            view
        )
        binding.cbInvitationLimitExceeded.isChecked = false
    }

    /**
     * Returns the first and last entries of the gender-specific string array as the no and yes CTA
     * texts. A one-item array gives the same text twice, and an empty array makes first() throw
     * NoSuchElementException.
     */
    private fun buildCtaTexts(context: Context): Pair<String, String> {

        val ctaArray = if (isFemale)
            context.resources.getStringArray(R.array.filtered_out_communication_cta_female)
        else
            context.resources.getStringArray(R.array.filtered_out_communication_cta_male)

        return ctaArray.first() to ctaArray.last()
    }

    /**
     * Both balloons get the same text before either is shown. context must be an Activity and view
     * a CheckBox, or the casts throw ClassCastException.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private fun showTooltips(context: Context, topBalloon : Balloon, bottomBalloon : Balloon, view: View) {
        setTooltipText(context, topBalloon)
        setTooltipText(context, bottomBalloon)

        val viewCoordinates = BalloonUtils.getViewLocationCoordinates(view)

        // When the second value from getViewLocationCoordinates is at or under the app bar size,
        // the bottom balloon is aligned above the view; otherwise the top balloon goes below it.
        // Example: an app bar size of 168 and a value of 120 picks bottomBalloon.
        if (viewCoordinates[1] <= BalloonUtils.getAppBarSizeAsPerDisplay(context as Activity)) {
            bottomBalloon.showAlignTop(view)
            BalloonUtils.handleToolTipDismiss(context, bottomBalloon, view as CheckBox)
        } else {
            topBalloon.showAlignBottom(view)
            BalloonUtils.handleToolTipDismiss(context, topBalloon, view as CheckBox)
        }
    }

    private fun showApi23Tooltip(context: Context, ctaTypeRes: Int, view: View) {
        BalloonUtils.showToolTipForAPI23(
            context, ctaTypeRes, view,
            view
        )
    }

    /**
     * The balloon's content view must hold a TextView with id tooltip_txt, or the cast throws.
     */
    private fun setTooltipText(context: Context, balloon: Balloon) {
        val text = balloon.getContentView().findViewById<View>(R.id.tooltip_txt) as TextView
        if (isFemale) {
            text.text = context.getString(R.string.filtered_out_communication_female)
        } else {
            text.text = context.getString(R.string.filtered_out_communication_male)
        }
    }

    /**
     * Reading value builds the balloon on the first call and returns that same instance on later
     * calls.
     */
    private fun resolveTopBalloon(
        balloon: Lazy<Balloon>,
    ): Balloon = balloon.value

    private fun resolveBottomBalloon(
        balloon: Lazy<Balloon>
    ): Balloon = balloon.value
}
