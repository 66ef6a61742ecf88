package app.rating

import android.content.Context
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
}
