/*
 * Fills the shared placeholder page with a no-recommendations title and a button to the Search
 * panel. setTimeLeft starts the countdown straight away, with no separate start call.
 */
package drplaceholders

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import com.patelshaadi.android.R
import com.zalvara.android.model.daily_recommendation.DailyRecommendationViewModel
import com.zalvara.android.ui.main.PanelItemMapper
import com.zalvara.android.utils.constants.AppConstants

/** No recommendations today, already seen: search is offered until the next ones come. */
class NoRecommendationWithSearchController(
    context: Context,
    resources: Resources,
    inflater: LayoutInflater,
    viewModel: DailyRecommendationViewModel,
    panelItemMapper: PanelItemMapper
) : PlaceholderController(inflater) {
    fun setUp() {
        title.setText(R.string.dr_no_recommendation)
        cta.setText(R.string.dr_search)
        openPanelOnClick(AppConstants.PANEL_ITEMS.SEARCH)
    }

    /**
     * Each call restarts the countdown, because startCountdown cancels any timer already running.
     */
    fun setTimeLeft(timeLeft: Long) = startCountdown(timeLeft)
}
