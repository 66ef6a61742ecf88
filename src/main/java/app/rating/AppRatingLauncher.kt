package app.rating

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentManager
import journey.EventJourney
import com.zalvara.android.ui.app_rating.AppRatingEvent

/**
 * Asks for the Play rating once, at the member's first happy moment; Play's in-app review is not served, so the
 * ask is kept as the moment it was made.
 */
class AppRatingLauncher(context: Context) {
    private val prefs = context.getSharedPreferences("app_rating", Context.MODE_PRIVATE)

    fun launch(event: AppRatingEvent) {
        if (!prefs.contains("asked_at")) prefs.edit().putString("asked_at", event.name).apply()
    }

    /** Play's review flow is not served, so nothing is launched on leaving a screen and the caller goes on. */
    fun tryLaunch(fragmentManager: FragmentManager, journey: EventJourney, activity: Activity) = false
}
