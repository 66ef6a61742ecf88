/*
 * Owns one inflated placeholder page and its countdown timer. Subclasses set the title and button
 * text, pick a panel with openPanelOnClick and start the countdown. The host shows getLayout or a
 * Scene built on it, and calls clear to stop the timer.
 */
package drplaceholders

import android.content.Intent
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.transition.Scene
import com.patelshaadi.android.R
import com.zalvara.android.utils.constants.AppConstants

/** A page the daily-recommendation tab shows in place of the profiles: a title, a countdown and a button. */
abstract class PlaceholderController(inflater: LayoutInflater) {
    /**
     * Inflated with no parent, so the XML root's layout params only apply once the page is added
     * to a container.
     */
    private val layout: View = inflater.inflate(R.layout.layout_dr_placeholder, null)
    protected val title: TextView = layout.findViewById(R.id.dr_placeholder_title)
    protected val countdown: TextView = layout.findViewById(R.id.dr_placeholder_countdown)
    protected val cta: Button = layout.findViewById(R.id.dr_placeholder_cta)
    /**
     * At most one timer runs at a time; startCountdown cancels the old one before replacing it.
     */
    private var timer: CountDownTimer? = null

    fun getLayout() = layout

    fun createScene(sceneRoot: ViewGroup) = Scene(sceneRoot, layout)

    /** Counts [millis] down to the next day's recommendations. */
    protected fun startCountdown(millis: Long) {
        timer?.cancel()
        timer = object : CountDownTimer(millis, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // For example, 3,725,000 ms left gives 3725 s, shown as 01:02:05.
                val seconds = millisUntilFinished / 1000
                countdown.text = layout.context.getString(R.string.dr_next_in,
                    String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60))
            }

            override fun onFinish() {
                countdown.setText(R.string.dr_new_recommendations)
            }
        }.start()
    }

    /** The button opens [panel] of the main screen. */
    protected fun openPanelOnClick(panel: AppConstants.PANEL_ITEMS) {
        cta.setOnClickListener {
            // The tab travels as the enum ordinal, so reordering PANEL_ITEMS changes which panel
            // opens.
            LocalBroadcastManager.getInstance(layout.context).sendBroadcast(Intent("launch_panel").putExtra("tab", panel.ordinal))
        }
    }

    open fun clear() {
        timer?.cancel()
    }
}
