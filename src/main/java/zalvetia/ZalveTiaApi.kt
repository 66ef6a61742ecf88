/*
 * Contract for fetching one page of similar profiles for a profile, given optional paging data;
 * the result may be null.
 */
package zalvetia

import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.repo.profile.data.PagingData
import com.zalvara.android.ui.profile.detail.data.ProfileListPage

interface ZalveTiaApi {
    fun fetchSimilarProfiles(
        profileId: String,
        pagingData: PagingData?
    ): Resource<ProfileListPage>?
}
