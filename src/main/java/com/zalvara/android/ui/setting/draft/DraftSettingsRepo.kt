/*
 * Implements the draft-settings repository over the preference helper and the settings API. Drafts
 * are read per type as flows and combined into one list, while saving writes straight to
 * preferences. The edit-before-connect setting is read from the stored ConnectStatus and defaults
 * to OFF. It changes either locally through saveDraftSettings or through updateDraftSetting, which
 * asks the backend first and stores the value only when the backend succeeds. The free-member
 * draft layer shows only for a non-premium member whose stored flag allows it, and
 * setFree2FreeDefaultDraft clears that flag.
 */
package com.zalvara.android.ui.setting.draft

import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.data.preference.PremiumMessagePreferenceWriter
import com.zalvara.android.data.preference.PremiumMessagePreferenceWriter.Type
import com.zalvara.android.data.retrofitwrapper.Resource
import javax.inject.Provider
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking

/** The member's draft settings and drafts, kept in the app's preferences; the edit-before-connect setting also at the backend. */
class DraftSettingsRepo(
    private val preferenceHelper: IPreferenceHelper,
    private val api: DraftSettingsApi,
    private val headers: Provider<Map<String, String>>
) : IDraftSettings.Repo {

    /**
     * The flow emits the value stored at call time once and does not follow later changes.
     */
    override suspend fun getEditStatus(): Flow<ConnectStatus.EditBeforeConnect> =
        flowOf(getDraftSetting()?.editBeforeConnect ?: ConnectStatus.EditBeforeConnect.OFF)

    override fun canShowFree2FreeLayer(): Boolean = !isUserPremium() && preferenceHelper.canShowFree2FreeDraftLayer()

    /**
     * Every stored canned message is tagged with whichever type is requested, so the same texts
     * come back for each type.
     */
    override suspend fun getCannedMessage(type: PremiumMessagePreferenceWriter.Type): Flow<List<DraftItem>> =
        flowOf(preferenceHelper.getCannedMessages().map { DraftItem(type, it.message) })

    override fun getDraftSetting(): ConnectStatus? = preferenceHelper.getConnectStatus()

    override fun saveDraftSettings(currentConnectState: CurrentConnectState) =
        updateConnectCount(ConnectStatus(currentConnectState.editBeforeConnect))

    /** The drafts the member has written, one a type. */
    override suspend fun getDrafts(): Flow<List<DraftItem>> =
        combine(Type.values().map { draft(it) }) { drafts ->
            Type.values().zip(drafts).filter { it.second.isNotEmpty() }.map { DraftItem(it.first, it.second) }
        }

    /**
     * Blocks the calling thread until that type's draft flow emits its first value.
     */
    override fun getDraftForType(type: PremiumMessagePreferenceWriter.Type): String = runBlocking { draft(type).first() }

    override suspend fun saveDraft(type: PremiumMessagePreferenceWriter.Type, message: String) = when (type) {
        Type.Connect -> preferenceHelper.setConnectDraft(message)
        Type.Accept -> preferenceHelper.setAcceptDraft(message)
        Type.Remind -> preferenceHelper.setRemindDraft(message)
    }

    private suspend fun draft(type: Type): Flow<String> = when (type) {
        Type.Connect -> preferenceHelper.getConnectDraft()
        Type.Accept -> preferenceHelper.getAcceptDraft()
        Type.Remind -> preferenceHelper.getRemindDraft()
    }

    /** Sets edit-before-connect at the backend, then here; a refused or failed change leaves the setting as it was. */
    override suspend fun updateDraftSetting(editBeforeConnect: ConnectStatus.EditBeforeConnect, type: PremiumMessagePreferenceWriter.Type): Resource<Unit> =
        try {
            // The member login comes from the stored member info, and the headers are taken from
            // the provider at call time.
            val response = api.updateDraftSetting(preferenceHelper.getMemberInfo().memberLogin, CurrentConnectState(editBeforeConnect), headers.get())
            // Only a 2xx response stores the new value locally.
            if (response.isSuccessful) Resource.success(updateConnectCount(ConnectStatus(editBeforeConnect)))
            else Resource.error(response.message())
        } catch (e: Exception) {
            // A network or other exception becomes an error resource carrying the exception's
            // message, which may be null.
            Resource.error(e.message)
        }

    /** The draft a free member picked for free members: kept, and the picking layer not shown again. */
    override suspend fun setFree2FreeDefaultDraft(draftItem: DraftItem) {
        saveDraft(draftItem.type, draftItem.message)
        saveDraftSettingsForFree(false)
    }

    override fun updateConnectCount(connectStatus: ConnectStatus) = preferenceHelper.setConnectCountStatus(connectStatus)

    /**
     * The member counts as premium only when the stored status is exactly the string "true".
     */
    override fun isUserPremium(): Boolean = preferenceHelper.getMemberInfo().premiumStatus == "true"

    override fun saveCannedMessage(cannedMessages: List<CannedMessages>) = preferenceHelper.saveCannedMessages(cannedMessages)

    override fun saveDraftSettingsForFree(isFree: Boolean) = preferenceHelper.setCanShowFree2FreeDraftLayer(isFree)
}
