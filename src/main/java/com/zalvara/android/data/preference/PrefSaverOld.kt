package com.zalvara.android.data.preference

import app.experiment.ExperimentStore
import com.google.gson.Gson
import com.zalvara.android.repo.auth.batch.MemberAndAppData

/** Saves the launch data where the older screens read it, and the experiments where the bucket resolver does. */
class PrefSaverOld(private val oldPref: PreferenceUtil, private val experimentStore: ExperimentStore) {

    fun save(appData: MemberAndAppData.AppData) {
        oldPref.setPreference("app_data", Gson().toJson(appData))
    }

    fun saveExperiments(experiments: Map<String, String>) {
        experimentStore.save(experiments)
    }
}
