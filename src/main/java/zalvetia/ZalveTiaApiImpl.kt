/*
 * Fetches a page of similar profiles through the Retrofit client. fetchSimilarProfiles builds the
 * query map from the profile id and the optional paging data and works out which device id to
 * send. It then passes that map, with the token and member login from the preference helper, to
 * the client, and NetworkHandler turns the call into a Resource.
 */
package zalvetia

import android.text.TextUtils
import app.di3.EntryPointHolder
import com.zalvara.android.data.network.RetrofitSOAClient
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.data.preference.memberLogin
import com.zalvara.android.data.retrofitwrapper.NetworkHandler
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.repo.profile.data.PagingData
import com.zalvara.android.repo.profile.decorators.DECORATOR
import com.zalvara.android.ui.profile.detail.data.ProfileListPage
import com.zalvara.android.utils.constants.AppConstants
import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.HashMap

class ZalveTiaApiImpl(
    prefUtil: IPreferenceHelper,
) : ZalveTiaApi {
    private val preferenceHelper: IPreferenceHelper
    private val retroApi: RetrofitSOAClient.RetroApiInterface

    private fun buildQueryParams(profileId: String, data: PagingData?): HashMap<String, String> {
        val queryParams = HashMap<String, String>()
        var key = ""
        // A missing or empty page key is left out of the query entirely rather than sent as an
        // empty value.
        if (data != null && data.pageKey != null) {
            key = data.pageKey!!
        }
        if (!TextUtils.isEmpty(key)) {
            queryParams["key"] = key
        }
        // Without paging data the first page is requested; otherwise the page number comes from
        // PagingData, which PaginatorCache sets to the stored page plus one.
        queryParams["page"] = if (data != null) data.pageToLoad.toString() else "1"
        queryParams["type"] = "similar_profile"
        queryParams["profileid"] = profileId
        queryParams["limit_per_page"] = "20"
        queryParams["decorator"] = "{\"name\":\"card_details\",\"img_format\":\"webp\"}"
        queryParams["decorator_name"] = DECORATOR.SEARCH_2.serverName
        return queryParams
    }

    override fun fetchSimilarProfiles(
        profileId: String,
        pagingData: PagingData?
    ): Resource<ProfileListPage>? {
        var apiId = "--|--"
        val queryParams = buildQueryParams(profileId, pagingData)
        try {
            // A device id once known is sent URL-encoded; if encoding fails, apiId keeps the
            // placeholder.
            apiId = if (AppConstants.DEVICE_ID != "--|--") URLEncoder.encode(
                AppConstants.DEVICE_ID,
                "UTF-8"
            ) else AppConstants.DEVICE_ID
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        // The device id goes in as apiId, next to the stored token, the member login and the
        // assembled query map.
        val apiCall = retroApi.loadSimilarProfilesForRevamp(
            "YOUR_API_KEY",
            preferenceHelper.getAbcToken(),
            "application/json",
            "9.17.3",
            apiId,
            AppConstants.OS,
            EntryPointHolder.getEntryPoint(),
            "",
            preferenceHelper.memberLogin,
            queryParams
        )
        return NetworkHandler(apiCall).handle()
    }

    /**
     * The client is obtained once at construction, so every fetch from this instance goes through
     * the same interface.
     */
    init {
        preferenceHelper = prefUtil
        retroApi = RetrofitSOAClient.getClient()
    }
}
