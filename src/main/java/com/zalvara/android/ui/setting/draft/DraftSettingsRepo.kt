package com.zalvara.android.ui.setting.draft

import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.data.preference.PremiumMessagePreferenceWriter
import com.zalvara.android.data.retrofitwrapper.Resource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking

/** The member's draft settings and drafts, kept in the app's preferences. */
class DraftSettingsRepo(private val preferenceHelper: IPreferenceHelper) : IDraftSettings.Repo {

    override suspend fun getEditStatus(): Flow<ConnectStatus.EditBeforeConnect> =
        flowOf(getDraftSetting()?.editBeforeConnect ?: ConnectStatus.EditBeforeConnect.OFF)

    override fun canShowFree2FreeLayer(): Boolean = !isUserPremium() && preferenceHelper.canShowFree2FreeDraftLayer()

    override suspend fun getCannedMessage(type: PremiumMessagePreferenceWriter.Type): Flow<List<DraftItem>> =
        flowOf(preferenceHelper.getCannedMessages().map { DraftItem(type, getDraftForType(type)) })

    override fun getDraftSetting(): ConnectStatus? = preferenceHelper.getConnectStatus()

    override fun saveDraftSettings(currentConnectState: CurrentConnectState) =
        updateConnectCount(ConnectStatus(currentConnectState.editBeforeConnect))

    override suspend fun getDrafts(): Flow<List<DraftItem>> =
        preferenceHelper.getConnectDraft().map { listOf(DraftItem(PremiumMessagePreferenceWriter.Type.Connect, it)) }

    override fun getDraftForType(type: PremiumMessagePreferenceWriter.Type): String =
        runBlocking { preferenceHelper.getConnectDraft().first() }

    override suspend fun saveDraft(type: PremiumMessagePreferenceWriter.Type, message: String) = preferenceHelper.setConnectDraft(message)

    override suspend fun updateDraftSetting(editBeforeConnect: ConnectStatus.EditBeforeConnect, type: PremiumMessagePreferenceWriter.Type): Resource<Unit> =
        Resource.success(updateConnectCount(ConnectStatus(editBeforeConnect)))

    override suspend fun setFree2FreeDefaultDraft(draftItem: DraftItem) = saveDraft(draftItem.type, draftItem.message)

    override fun updateConnectCount(connectStatus: ConnectStatus) = preferenceHelper.setConnectCountStatus(connectStatus)

    override fun isUserPremium(): Boolean = preferenceHelper.getMemberInfo().premiumStatus == "true"

    override fun saveCannedMessage(cannedMessages: List<CannedMessages>) = preferenceHelper.saveCannedMessages(cannedMessages)

    override fun saveDraftSettingsForFree(isFree: Boolean) = preferenceHelper.setCanShowFree2FreeDraftLayer(isFree)
}
