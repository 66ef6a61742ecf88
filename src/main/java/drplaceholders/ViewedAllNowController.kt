package drplaceholders

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import com.patelshaadi.android.R
import com.zalvara.android.model.daily_recommendation.DailyRecommendationViewModel
import com.zalvara.android.ui.main.PanelItemMapper
import com.zalvara.android.utils.constants.AppConstants

/** The member just went through the last of today's recommendations: the time to the next ones, and My Matches. */
class ViewedAllNowController(
    context: Context,
    resources: Resources,
    inflater: LayoutInflater,
    private val viewModel: DailyRecommendationViewModel,
    panelItemMapper: PanelItemMapper
) : PlaceholderController(inflater) {
    fun setUpViews() {
        title.setText(R.string.dr_viewed_all_now)
        cta.setText(R.string.dr_view_my_matches)
        openPanelOnClick(AppConstants.PANEL_ITEMS.MY_MATCHES)
    }

    fun startTimer() = startCountdown(viewModel.timeLeft)
}
