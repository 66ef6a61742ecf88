package com.zalvara.android.model.daily_recommendation

import android.content.Context
import androidx.work.Worker
import androidx.work.WorkerParameters

/** Background work that loads the member's recommendations of the day. */
class DailyRecommendationWork(context: Context, workerParameters: WorkerParameters) : Worker(context, workerParameters) {
    lateinit var repo: IDailyRecommendationRepo

    override fun doWork(): Result {
        repo.refresh()
        return Result.success()
    }
}
