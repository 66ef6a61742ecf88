/*
 * Shared base for profile sources: recording a view forwards the id and the subclass's type to
 * decorateProfile.
 */
package profile.detail.source

import app.profile.detail.ProfileDetailViewModelApi

abstract class AbstractProfileSource(private val profileDetailRepo: ProfileDetailViewModelApi): ProfileSource {

    override fun recordView(profileId: String) {
        profileDetailRepo.decorateProfile(profileId, type)
    }

}
