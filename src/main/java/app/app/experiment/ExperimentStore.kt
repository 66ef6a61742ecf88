/*
 * Keeps experiment buckets by key in a private preferences file and reads them back as
 * ExperimentBucket constants.
 */
package app.experiment

import android.content.Context
import android.content.SharedPreferences
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import experiments.ExperimentRepository

class ExperimentStore(context: Context) : ExperimentRepository {

    private val preferences: SharedPreferences =
        context.getSharedPreferences("experiment_store", Context.MODE_PRIVATE)

    fun save(experiments: Map<String, String>) {
        // clear() in the same edit makes the file hold exactly the given map; a key missing from
        // it is dropped.
        preferences.edit().clear().apply {
            experiments.forEach { (key, bucket) -> putString(key, bucket) }
        }.apply()
    }

    /**
     * Null when the key is absent or the stored name matches no constant exactly.
     */
    fun getBucket(key: String): ExperimentBucket? =
        preferences.getString(key, null)?.let { name -> ExperimentBucket.values().firstOrNull { it.name == name } }

    object ExperimentKeys {
        fun trialKey() = "trial_key"
        fun segmentKey() = "segment_key"
        fun rolloutKey() = "rollout_key"
        fun variantKey() = "variant_key"
        fun cohortKey() = "cohort_key"
        fun launchKey() = "launch_key"
    }
}
