package com.zalvara.android.model

import androidx.lifecycle.map
import app.profile.detail.ProfileDetailViewModelApi
import app.profile.pager.ProfileListViewModel
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants

/** The detail pager's profile list: the ids of one list type, loaded page by page through the profile repository. */
class ProfilePagerLogic(private val repo: ProfileDetailViewModelApi) : ProfileListViewModel {
    private lateinit var profileType: ProfileTypeConstants

    override fun init(pt: ProfileTypeConstants) {
        profileType = pt
    }

    override fun loadMoreProfilesOfType() = repo.updateFilters(profileType, emptyMap())

    /** The repository counts the ids still to load; the pager's pagination counts the whole list. */
    override fun getProfileIdsForSpecifiedType() = repo.getProfileIdsLiveData(profileType).map { page ->
        page.modifyData(page.data?.let { it.copy(totalItemsAvailable = it.totalItemsLoaded + it.totalItemsAvailable) })
    }

    override fun refresh() = repo.refresh(profileType)
}
