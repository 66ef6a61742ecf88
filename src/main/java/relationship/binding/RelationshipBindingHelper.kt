package relationship.binding

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import app.binding.DefaultCardBinding
import app.binding.SimpleAcceptedBinding
import app.binding.WhatsappCtaBinding
import app.carousel.state.CtaViewState
import com.patelshaadi.android.R
import com.skydoves.balloon.Balloon
import com.zalvara.android.utils.tool_tip.BalloonUtils

/** The CTA layouts the binders share, and the reminder tip. */
object RelationshipBindingHelper {

    /** The contact CTAs, with WhatsApp when [whatsappEnabled] and the reminder when [reminderEnabled]. */
    fun bindWhatsappCta(context: Context, root: ViewGroup, whatsappEnabled: Boolean, reminderEnabled: Boolean, viewState: CtaViewState): ViewDataBinding =
        WhatsappCtaBinding.inflate(LayoutInflater.from(context), root, false).apply {
            this.viewState = viewState
            showWhatsappCta = whatsappEnabled
            if (!reminderEnabled) this.root.findViewById<View>(R.id.btn_remind).visibility = View.GONE
        }

    fun bindNoWhatsapp(context: Context, root: ViewGroup, reminderEnabled: Boolean, viewState: CtaViewState) =
        bindWhatsappCta(context, root, false, reminderEnabled, viewState)

    /** The plain accepted card, or the contact CTAs while WhatsApp is on. */
    fun bindDefaultCta(context: Context, root: ViewGroup, whatsappEnabled: Boolean, reminderEnabled: Boolean, viewState: CtaViewState): ViewDataBinding =
        if (whatsappEnabled) bindWhatsappCta(context, root, true, reminderEnabled, viewState)
        else DefaultCardBinding.inflate(LayoutInflater.from(context), root, false).apply { this.viewState = viewState }

    /** The plain sent card, or the contact CTAs while WhatsApp is on. */
    fun bindStandard(context: Context, root: ViewGroup, whatsappEnabled: Boolean, reminderEnabled: Boolean, viewState: CtaViewState): ViewDataBinding =
        if (whatsappEnabled) bindWhatsappCta(context, root, true, reminderEnabled, viewState)
        else SimpleAcceptedBinding.inflate(LayoutInflater.from(context), root, false).apply { this.viewState = viewState }

    /** Explains the reminder next to [anchor]: below it near the app bar, else above it. */
    fun showReminderTip(context: Context, anchor: View, top: Balloon, bottom: Balloon) {
        val balloon = if (BalloonUtils.getViewLocationCoordinates(anchor)[1] <= BalloonUtils.getAppBarSizeAsPerDisplay(context as Activity)) bottom else top
        (balloon.getContentView().findViewById<View>(R.id.tooltip_txt) as TextView).setText(R.string.cta_remind_tip)
        if (balloon === bottom) balloon.showAlignBottom(anchor) else balloon.showAlignTop(anchor)
    }
}
