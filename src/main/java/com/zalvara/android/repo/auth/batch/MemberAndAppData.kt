/*
 * Gson model of the member batch answer. Each top-level property is one batch section wrapped in
 * GenericData, and the nested classes give each section's shape. Nullable fields are ones the
 * answer may leave out.
 */
package com.zalvara.android.repo.auth.batch

import com.zalvara.android.data.network.soa_api.base.GenericData
import com.zalvara.android.feature.view_config.data.view_config.repository.network.model.ViewConfigNetworkModel
import com.zalvara.android.ui.match_pool_screens_soa.model.SuggestionsData
import com.zalvara.android.ui.setting.draft.CannedMessages
import com.zalvara.android.ui.setting.draft.CurrentConnectState

/** The member batch's answer, one section per batch item. */
data class MemberAndAppData(
    val memberData: GenericData<List<MemberData>>,
    val appData: GenericData<AppData>,
    val draftSettings: GenericData<DraftSettings>,
    val connectDraftList: GenericData<DraftList>,
    val memberContact: GenericData<MemberContact>,
    val viewConfig: GenericData<ViewConfigNetworkModel>
) {
    /**
     * gender, name and membershipTag may be null; photoDetails is required by type.
     */
    data class MemberData(val memberlogin: String, val gender: String?, val name: String?, val photoDetails: PhotoDetails,
                          val membershipTag: String? = null)

    data class PhotoDetails(val count: Int?)

    data class AppData(
        val upgradePremium: String?,
        val android_cache: Map<String, String>?,
        val suggestions: SuggestionsData?,
        val payment_configs: PaymentConfigs?
    )

    data class PaymentConfigs(val checkoutKey: String)

    /**
     * The connect state sits two levels deep: draftSettings, then ConnectState, then its own
     * currentConnectState.
     */
    data class DraftSettings(val currentConnectState: ConnectState?)

    data class ConnectState(val currentConnectState: CurrentConnectState?)

    data class DraftList(val message: List<CannedMessages>?)

    data class MemberContact(val details: ContactDetails?)

    /**
     * Either contact value may be absent.
     */
    data class ContactDetails(val email: String?, val mobile: String?)
}
