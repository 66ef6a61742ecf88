/*
 * Supplies search profiles: getProfile returns the DAO's search query for the id, and the
 * inherited recordView reports views under the SEARCH type that DecoratedProfileRepo matches
 * decorators against.
 */
package profile.detail.source

import androidx.lifecycle.LiveData
import com.zalvara.android.repo.profile.decorators.DECORATOR
import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.android.data.dao.ProfileDao
import app.profile.detail.ProfileDetailViewModelApi

class SearchProfileSource(private val profileDao: ProfileDao, profileDetailRepo: ProfileDetailViewModelApi)
    : AbstractProfileSource(profileDetailRepo) {

    override val type: DECORATOR = DECORATOR.SEARCH

    override fun getProfile(profileId: String): LiveData<Profile> {
        return profileDao.getSearchProfile(profileId)
    }

}
