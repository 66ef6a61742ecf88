/*
 * Contract for loading a profile's details and contact details as observable Resource LiveData,
 * plus a separate section-listing load and a refresh that applies a DECORATOR without returning
 * data.
 */
package app.profile.detail

import androidx.lifecycle.LiveData
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.repo.profile.decorators.DECORATOR
import com.zalvara.android.ui.profile.detail.data.ContactDetails
import com.zalvara.android.ui.profile.detail.data.Profile

interface ProfileDetailRepository {

    fun getProfileDetails(profileId: String): LiveData<Resource<Profile>>
    fun getContactDetails(profileId: String): LiveData<Resource<ContactDetails>>

    fun getProfileDetailsForSectionListing(profileId: String): LiveData<Resource<Profile>>

    fun refreshProfile(profileId: String, decorator: DECORATOR)
}
