/*
 * Stacks a hidden text ribbon above the end-state view; bind sets up the end-state view and
 * observes the shared FenteRioRibbonState, and the ribbon is visible only while that state is
 * non-null.
 */
package com.zalvara.android.zalvara_live.presentation.zalvara_live_ribbon

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_end_state.FenteRioEndStateView
import com.zalvara.kmm.zalvara_live.domain.usecase.zalvara_live_tracking.FenteRioEndStateReferrer

/** The live event's ribbon on another screen: what the member's event is doing (a tap reopens it), then its end state. */
class FenteRioRibbonView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val ribbonText = TextView(context)
    private val endStateView = FenteRioEndStateView(context)
    private val textUpdater = RibbonTextUpdater()

    init {
        orientation = VERTICAL
        addView(ribbonText)
        addView(endStateView)
        ribbonText.isVisible = false
        // The intent is read at tap time, so a tap follows the latest update; with no intent
        // stored, a tap does nothing.
        ribbonText.setOnClickListener { FenteRioRibbonState.eventIntent?.let(context::startActivity) }
    }

    fun bind(referrer: FenteRioEndStateReferrer, activity: AppCompatActivity) {
        endStateView.setUp(referrer, activity)
        // With the activity as owner, the subscription follows the activity's lifecycle; each
        // further call to bind adds another observer.
        FenteRioRibbonState.state.observe(activity) { state ->
            ribbonText.isVisible = state != null
            state?.let { textUpdater.updateText(context, it) { text -> ribbonText.text = text } }
        }
    }
}
