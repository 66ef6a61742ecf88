/*
 * Reads and writes flags in a preferences file of its own, apart from the main member store.
 * Unwritten flags read as false, and unwritten ids as an empty list.
 */
package com.zalvara.android.data.preference.persistable_preferences

import android.content.Context

class PersistablePreferencesHelper(context: Context) : IPersistablePreferencesHelper {
    /**
     * Separate from zalvara_preferences, so clearing that file leaves these keys alone.
     */
    private val preferences = context.getSharedPreferences("persistable_preferences", Context.MODE_PRIVATE)

    override fun getReasonSubmittedEventIds(): List<Int> =
        preferences.getStringSet("reason_submitted_event_ids", emptySet())!!.map(String::toInt)

    override fun getHasShownChatWindowAudioCallTooltip() = preferences.getBoolean("chat_window_audio_call_tooltip", false)

    override fun getHasShownChatWindowViewContactTooltip() = preferences.getBoolean("chat_window_view_contact_tooltip", false)

    override fun getHasShownFenteRioOnBoarding() = preferences.getBoolean("fenterio_onboarding_shown", false)

    override fun setHasShownFenteRioOnBoarding(shown: Boolean) = preferences.edit().putBoolean("fenterio_onboarding_shown", shown).apply()
}
