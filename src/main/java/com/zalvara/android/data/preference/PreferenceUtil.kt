/*
 * A process-wide SharedPreferences wrapper, reached through getInstance. Each setter writes one
 * key and commits with apply. Each getter returns a fixed default when the key is absent. It also
 * serves as LocalStorage through string get and put.
 */
package com.zalvara.android.data.preference

import android.content.Context
import android.content.SharedPreferences
import storage.LocalStorage

/**
 * The app's key-value store of session and member data ("abc" holds the session token,
 * "memberlogin" the member's login).
 */
class PreferenceUtil private constructor(context: Context) : LocalStorage {

    /**
     * One private preferences file shared by every caller of the singleton.
     */
    private val preferences: SharedPreferences =
        context.getSharedPreferences("zalvara_preferences", Context.MODE_PRIVATE)

    fun getPreference(): SharedPreferences = preferences

    /**
     * Null when the key was never written.
     */
    fun getPreference(key: String): String? = preferences.getString(key, null)

    fun setPreference(key: String, value: String?) {
        // apply() queues the disk write and returns at once. A read right after it already sees
        // the new value in memory.
        preferences.edit().putString(key, value).apply()
    }

    fun setPreference(key: String, value: Long) {
        preferences.edit().putLong(key, value).apply()
    }

    /**
     * Absent keys read as 0, so a stored 0 and a missing key look the same.
     */
    fun getPreferenceLong(key: String): Long = preferences.getLong(key, 0)

    fun setPreference(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    fun getPreferenceInt(key: String): Int = preferences.getInt(key, 0)

    /**
     * Absent keys read as false.
     */
    fun getBooleanPreference(key: String): Boolean = preferences.getBoolean(key, false)

    fun hasContainedPreferenceKey(key: String): Boolean = preferences.contains(key)

    fun removePreferences(key: String) {
        preferences.edit().remove(key).apply()
    }

    fun getMemberLogin(): String? = getPreference("memberlogin")

    /** False while the member has hidden their profile. */
    val isMemberActive: Boolean get() = getPreference("hidden_status").isNullOrEmpty()

    /**
     * The LocalStorage view goes through the same string preferences as the methods above.
     */
    override fun getString(key: String): String? = getPreference(key)

    override fun putString(key: String, value: String) = setPreference(key, value)

    companion object {
        // Volatile so a thread outside the lock sees a fully built instance.
        @Volatile
        private var instance: PreferenceUtil? = null

        // Double-checked: the second null check inside synchronized stops two threads from each
        // building one. The application context is kept, so no Activity outlives its screen
        // through the singleton.
        @JvmStatic
        fun getInstance(context: Context): PreferenceUtil =
            instance ?: synchronized(this) {
                instance ?: PreferenceUtil(context.applicationContext).also { instance = it }
            }
    }
}
