/*
 * Declares, inside an otherwise empty class, the Repo contract for draft message settings:
 * per-type drafts and canned messages, connect status and counts, and premium or free-user flags,
 * with streamed results exposed as Flows from suspend functions.
 */
package com.zalvara.android.ui.setting.draft

import com.zalvara.android.data.preference.PremiumMessagePreferenceWriter
import com.zalvara.android.data.retrofitwrapper.Resource
import kotlinx.coroutines.flow.Flow

class IDraftSettings {

    interface Repo {

        suspend fun getEditStatus(): Flow<ConnectStatus.EditBeforeConnect>
        fun canShowFree2FreeLayer(): Boolean
        suspend fun getCannedMessage(type: PremiumMessagePreferenceWriter.Type): Flow<List<DraftItem>>
        /**
         * The result is nullable, so callers must handle a missing ConnectStatus.
         */
        fun getDraftSetting(): ConnectStatus?
        fun saveDraftSettings(currentConnectState: CurrentConnectState)

        suspend fun getDrafts(): Flow<List<DraftItem>>

        /**
         * Unlike getDrafts, this reads one type's draft synchronously as a non-null String.
         */
        fun getDraftForType(type: PremiumMessagePreferenceWriter.Type): String
        suspend fun saveDraft(type: PremiumMessagePreferenceWriter.Type, message: String)

        /**
         * Callers that omit type update the Connect setting; the outcome comes back as a Resource
         * wrapping Unit.
         */
        suspend fun updateDraftSetting(editBeforeConnect: ConnectStatus.EditBeforeConnect, type: PremiumMessagePreferenceWriter.Type = PremiumMessagePreferenceWriter.Type.Connect): Resource<Unit>

        suspend fun setFree2FreeDefaultDraft(draftItem: DraftItem)
        fun updateConnectCount(connectStatus: ConnectStatus)
        fun isUserPremium(): Boolean
        fun saveCannedMessage(cannedMessages: List<CannedMessages>)
        fun saveDraftSettingsForFree(isFree: Boolean)
    }

}
