/*
 * Loads meet logs from the API on the network dispatcher, because the API call blocks its thread.
 * It then fills in each log's callType from its type string through MessageTypeToCallType.
 */
package com.zalvara.android.ui.chat.meet_tab

import app.profile.detail.ProfileDetailViewModelApi
import calltype.MessageTypeToCallType
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.utils.AppCoroutineDispatchers
import executors.AppExecutors
import kotlinx.coroutines.withContext

class MeetsRepo(
    profileDetailRepo: ProfileDetailViewModelApi,
    private val meetApi: IMeets.Api,
    meetsDao: MeetsDao,
    executors: AppExecutors,
    private val appCoroutineDispatchers: AppCoroutineDispatchers,
    appPreferenceHelper: IPreferenceHelper,
    private val messageTypeToCallType: MessageTypeToCallType
) : IMeets.Repo {

    override suspend fun getMeets(): Resource<List<MeetLog>?> = withContext(appCoroutineDispatchers.networkIO) {
        val meets = meetApi.getMeetLogs()
        // copy leaves the other fields as they are, and a null data list stays null.
        meets.modifyData(meets.data?.map { it.copy(callType = messageTypeToCallType.map(it.type)) })
    }
}
