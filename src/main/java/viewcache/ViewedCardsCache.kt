package viewcache

import android.content.Context
import android.content.SharedPreferences

/**
 * The profile ids already reported per card-view event ("scroll_past", "scroll_view"), kept across
 * launches so each profile is reported at most once per event.
 */
class ViewedCardsCache private constructor(private val prefs: SharedPreferences) {

    fun add(eventType: String, profileId: String) = synchronized(prefs) {
        prefs.edit().putStringSet(eventType, getIds(eventType) + profileId).apply()
    }

    fun reset(eventType: String) = synchronized(prefs) { prefs.edit().remove(eventType).apply() }

    fun getIds(eventType: String): Set<String> = synchronized(prefs) { HashSet(prefs.getStringSet(eventType, emptySet())!!) }

    companion object {
        @JvmStatic
        fun getInstance(context: Context) =
            ViewedCardsCache(context.applicationContext.getSharedPreferences("viewed_cards", Context.MODE_PRIVATE))
    }
}
