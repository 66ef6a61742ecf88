package com.zalvara.android.utils.snow_plow

import app.di3.InjectorHolder
import com.zalvara.android.data.preference.IPreferenceHelper

object SnowPlowCall {
    /** Reports that the member opened the profile-completion [field] from [source]. */
    @JvmStatic
    fun snowPlowTrackProfileCompletion(field: String, prefs: IPreferenceHelper, source: String) {
        InjectorHolder.injector.analyticsTracker.track(mapOf("event_type" to "profile_completion", "field" to field, "source" to source))
    }
}
