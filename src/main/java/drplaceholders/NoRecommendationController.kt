/*
 * Fills the shared placeholder page for a day with no recommendations. Callers run setUp, store
 * the remaining time and an optional viewed callback, then call startCountdown. That runs the
 * timer and fires the callback only when the page is enabled.
 */
package drplaceholders

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import com.patelshaadi.android.R
import com.zalvara.android.model.daily_recommendation.DailyRecommendationViewModel
import com.zalvara.android.ui.main.PanelItemMapper
import com.zalvara.android.utils.constants.AppConstants

/** No recommendations today; shown (and counted as viewed) only when [isNoRecoEnabled]. */
class NoRecommendationController(
    context: Context,
    resources: Resources,
    inflater: LayoutInflater,
    viewModel: DailyRecommendationViewModel,
    panelItemMapper: PanelItemMapper,
    private val isNoRecoEnabled: Boolean
) : PlaceholderController(inflater) {
    private var timeLeft = 0L
    private var onViewed: (() -> Unit)? = null

    fun setUp() {
        title.setText(R.string.dr_no_recommendation)
        cta.setText(R.string.dr_view_my_matches)
        openPanelOnClick(AppConstants.PANEL_ITEMS.MY_MATCHES)
        // INVISIBLE rather than GONE, so the page keeps its space in the layout.
        getLayout().visibility = if (isNoRecoEnabled) View.VISIBLE else View.INVISIBLE
    }

    fun setTimeLeft(timeLeft: Long) {
        this.timeLeft = timeLeft
    }

    fun setOnViewedListener(listener: () -> Unit) {
        onViewed = listener
    }

    fun startCountdown() {
        startCountdown(timeLeft)
        // Relies on setTimeLeft having been called first; otherwise the countdown starts from 0
        // and finishes at once.
        if (isNoRecoEnabled) onViewed?.invoke()
    }
}
