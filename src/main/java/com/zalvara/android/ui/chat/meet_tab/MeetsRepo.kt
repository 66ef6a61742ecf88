package com.zalvara.android.ui.chat.meet_tab

import com.zalvara.android.utils.AppCoroutineDispatchers
import kotlinx.coroutines.withContext

class MeetsRepo(
    private val meetApi: IMeets.Api,
    private val appCoroutineDispatchers: AppCoroutineDispatchers
) : IMeets.Repo {

    override suspend fun getMeets() = withContext(appCoroutineDispatchers.networkIO) { meetApi.getMeetLogs() }
}
