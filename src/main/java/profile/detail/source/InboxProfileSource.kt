/*
 * Supplies inbox profiles: getProfile returns the DAO's inbox query for the id, and the inherited
 * recordView reports views under the INBOX type that DecoratedProfileRepo matches decorators
 * against.
 */
package profile.detail.source

import androidx.lifecycle.LiveData
import com.zalvara.android.repo.profile.decorators.DECORATOR
import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.android.data.dao.ProfileDao
import app.profile.detail.ProfileDetailViewModelApi

class InboxProfileSource(private val profileDao: ProfileDao, profileDetailRepo: ProfileDetailViewModelApi)
    : AbstractProfileSource(profileDetailRepo) {

    override val type: DECORATOR = DECORATOR.INBOX

    override fun getProfile(profileId: String): LiveData<Profile> {
        return profileDao.getInboxProfile(profileId)
    }

}
