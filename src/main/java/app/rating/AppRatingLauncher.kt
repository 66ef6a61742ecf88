package app.rating

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentManager
import com.google.android.play.core.review.ReviewManagerFactory
import journey.EventJourney
import com.zalvara.android.ui.app_rating.AppRatingEvent

/**
 * Asks for the Play rating once, after the member's first happy moment: the moment is kept, and Play's in-app
 * review is launched when the member next leaves a screen.
 */
class AppRatingLauncher(context: Context) {
    private val prefs = context.getSharedPreferences("app_rating", Context.MODE_PRIVATE)

    fun launch(event: AppRatingEvent) {
        if (!prefs.contains("asked_at")) prefs.edit().putString("asked_at", event.name).apply()
    }

    /** Launches the review once a happy moment is kept and it was not launched before; true when it takes the leave. */
    fun tryLaunch(fragmentManager: FragmentManager, journey: EventJourney, activity: Activity): Boolean {
        if (!prefs.contains("asked_at") || prefs.getBoolean("launched", false)) return false
        prefs.edit().putBoolean("launched", true).apply()
        val manager = ReviewManagerFactory.create(activity)
        manager.requestReviewFlow().addOnSuccessListener { manager.launchReviewFlow(activity, it) }
        return true
    }
}
