/*
 * Fills the shared placeholder page once all of today's recommendations were acted on, pointing
 * the button at My Matches. It never starts the countdown, so the countdown text stays as the
 * layout sets it.
 */
package drplaceholders

import android.content.Context
import android.view.LayoutInflater
import com.patelshaadi.android.R
import com.zalvara.android.model.daily_recommendation.DailyRecommendationViewModel
import com.zalvara.android.ui.main.PanelItemMapper
import com.zalvara.android.utils.constants.AppConstants

/** All of today's recommendations were acted on earlier: My Matches is offered. */
class ViewedAllController(
    context: Context,
    inflater: LayoutInflater,
    viewModel: DailyRecommendationViewModel,
    panelItemMapper: PanelItemMapper
) : PlaceholderController(inflater) {
    fun setUp() {
        title.setText(R.string.dr_viewed_all)
        cta.setText(R.string.dr_view_my_matches)
        openPanelOnClick(AppConstants.PANEL_ITEMS.MY_MATCHES)
    }
}
