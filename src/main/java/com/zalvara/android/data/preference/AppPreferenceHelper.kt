package com.zalvara.android.data.preference

import android.content.Context
import android.content.SharedPreferences

/** The app's settings over SharedPreferences, one instance per process. */
class AppPreferenceHelper(context: Context) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences("app_preference_helper", Context.MODE_PRIVATE)

    val isFirstTimeRun: Boolean
        get() = preferences.getBoolean("is_first_time_run", false)

    fun setIsFirstTimeRun(isFirstTimeRun: Boolean) {
        preferences.edit().putBoolean("is_first_time_run", isFirstTimeRun).apply()
    }

    companion object {
        @Volatile
        private var instance: AppPreferenceHelper? = null

        @JvmStatic
        fun getInstance(context: Context): AppPreferenceHelper =
            instance ?: synchronized(this) {
                instance ?: AppPreferenceHelper(context.applicationContext).also { instance = it }
            }
    }
}
