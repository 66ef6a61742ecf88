/*
 * Picks the layout for a send-confirm state. For a pending state that FocUseCase.isEligible
 * accepts, it also wires a checkbox that explains the filtered-out option with a tooltip. Other
 * pending states get a plain contacted layout, and non-pending states are split on access type and
 * then on membership. On API 24 and above, checking the box tracks an event and shows a lazily
 * built balloon below it; on older versions a click shows the API 23 tooltip and unchecks the box
 * again. The female flag selects the gendered CTA and tooltip texts.
 */
package relationship.scene

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import binding.DefaultBinding
import binding.FilteredOutBinding
import binding.FilteredOutContactedBinding
import app.binding.FreeAccessBinding
import binding.VipBinding
import com.patelshaadi.android.R
import com.zalvara.android.model.relationship.GlobalMembership
import com.zalvara.android.ui.relationship.AccessType
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase
import com.zalvara.android.utils.tool_tip.BalloonUtils
import com.skydoves.balloon.Balloon
import app.carousel.state.ConnectSendConfirmState
import foc.FocUseCase

/**
 *  Binding for the Filtered Out communications scene
 *
 */
class FilteredOutCommunicationBinder(
    val isFemale: Boolean,
    isPremium: Boolean,
    val focUsecase: FocUseCase
):RelationshipSceneBase.SceneFinder<ConnectSendConfirmState>{

    override fun find(
        context: Context,
        viewState: ConnectSendConfirmState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        return if (viewState.isPendingConfirm){ // Contacted state
            if (FocUseCase.isEligible(focUsecase, viewState)){
                FilteredOutBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                    // Built lazily, so no popup exists until the box is first checked, and that
                    // same instance is reused for every later check on this binding.
                    val layoutTipToolFreeAccessTop: Lazy<Balloon> = lazy {
                        BalloonUtils.getCustomBalloonForLargeText(
                            context,
                            BalloonUtils.Companion.TooltipConfig(
                                widthRatio = 0.768F,
                                yOffsetPerCent = 0.0F,
                                xOffsetPerCent = -0.02F
                            )
                        )
                    }
                    this.viewState = viewState

                    // The first and last entries of the gendered string array fill the two CTA
                    // text views.
                    val textPair = buildCtaTexts(context)
                    txtCtaFirst.text = textPair.first
                    txtCtaLast.text = textPair.second
                    // Below API 24 no checked-change listener is set; the click fallback clears
                    // the box, so it does not stay checked there.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        cbFilteredOut.setOnCheckedChangeListener { compoundButton, isChecked ->
                            onCheckedChanged(viewState, context, layoutTipToolFreeAccessTop, compoundButton, isChecked)
                        }
                    }
                    else{
                        cbFilteredOut.setOnClickListener {
                            onClickFallback(context, this, it)
                        }
                    }
                }
            }else{
                FilteredOutContactedBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                    this.viewState = viewState
                }

            }

        }else { // Not contacted state
            // Access type is tested before membership, so a VIP state with FREE_ACCESS still gets
            // the free-access layout.
            when(viewState.accessType){
                AccessType.FREE_ACCESS ->
                    FreeAccessBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                    this.viewState = viewState
                    this.isFemale = this@FilteredOutCommunicationBinder.isFemale
                }
                else -> {
                    if (viewState.membership == GlobalMembership.vip){
                        VipBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                            this.viewState = viewState
                            this.isFemale = this@FilteredOutCommunicationBinder.isFemale
                        }

                    }else {
                        DefaultBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
                            .apply {
                                this.viewState = viewState
                            }
                    }
                }
            }
        }
    }

    /**
     * Picks the array by the female flag. A one-item array yields the same string twice, and an
     * empty array makes first() throw NoSuchElementException.
     */
    private fun buildCtaTexts(context: Context): Pair<String, String>{
        val filteredOutType = if (isFemale){
            R.array.filtered_out_communication_cta_female
        }else{
            R.array.filtered_out_communication_cta_male
        }
        return context.resources.getStringArray(filteredOutType).let {
            Pair(it.first(), it.last())
        }
    }

    /**
     * Reading value builds the balloon on the first call and returns the cached instance
     * afterwards.
     */
    private fun unwrapBalloon(layoutTipToolFreeAccessTop: Lazy<Balloon>): Balloon {
        return layoutTipToolFreeAccessTop.value
    }

    /**
     * Shows the gendered message through the API 23 helper, then sets isChecked to false, which
     * undoes the check the click just made.
     */
    private fun onClickFallback(
        context: Context,
        binding: FilteredOutBinding,
        view: View
    ) {
        val tooltipType = if (isFemale){
            R.string.filtered_out_communication_female
        }else{
            R.string.filtered_out_communication_male
        }
        showTooltip(context, tooltipType, view)
        binding.cbFilteredOut.isChecked = false
    }

    /**
     * it is the new checked value; unchecking returns early, so tracking and the tooltip run once
     * per check.
     */
    private fun onCheckedChanged(
        viewState: ConnectSendConfirmState,
        context: Context,
        layoutTipToolFreeAccessTop: Lazy<Balloon>,
        button: CompoundButton,
        it: Boolean
    ) {
        if (!it)
            return
        // The event is tracked with the state's profileId before the balloon appears.
        focUsecase.track("tooltip_album_profile_redesign", viewState.profileId)

        unwrapBalloon(layoutTipToolFreeAccessTop).also{ balloon ->
            showCheckedTooltip(context, balloon, button)
        }
    }

    private fun showCheckedTooltip(context: Context,
                           balloon: Balloon,
                           view: View) {
        setFilteredOutText(context, balloon)
        balloon.showAlignBottom(view, 0, 0)
        // The view is cast to CheckBox here, so a CompoundButton of another kind would throw
        // ClassCastException.
        BalloonUtils.handleToolTipDismiss(context, balloon, view as CheckBox)
    }

    private fun setFilteredOutText(context: Context, balloon: Balloon) {

        val tooltipMessage = if (isFemale){
            context.getString(R.string.filtered_out_communication_female)
        }else{
            context.getString(R.string.filtered_out_communication_male)
        }
        // The balloon's content view must hold a TextView with id tooltip_txt, or the cast fails.
        val txtTooltip = balloon.getContentView().findViewById(R.id.tooltip_txt) as TextView
        txtTooltip.text = tooltipMessage
    }

    private fun showTooltip(context: Context, tooltipType: Int, view: View) {
        BalloonUtils.showToolTipForAPI23(context, tooltipType, view, view)
    }
}
