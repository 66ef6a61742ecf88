package com.zalvara.android.model.daily_recommendation

import androidx.work.impl.WorkManagerImpl

/** The background refresh of the daily recommendations, as scheduled work. */
object DRWorkScheduler {
    private const val DR_WORK = "daily_recommendation_work"

    /** Cancels the scheduled refresh, where the app's work manager runs. */
    @JvmStatic
    fun deScheduleDRWorker() {
        WorkManagerImpl.getInstance()?.cancelUniqueWork(DR_WORK)
    }
}
