package com.zalvara.android.data.preference.persistable_preferences

import android.content.Context

class PersistablePreferencesHelper(context: Context) : IPersistablePreferencesHelper {
    private val preferences = context.getSharedPreferences("persistable_preferences", Context.MODE_PRIVATE)

    override fun getReasonSubmittedEventIds(): List<Int> =
        preferences.getStringSet("reason_submitted_event_ids", emptySet())!!.map(String::toInt)
}
