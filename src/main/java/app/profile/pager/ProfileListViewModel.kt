package app.profile.pager

import androidx.lifecycle.LiveData
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.repo.profile.data.PaginatedList
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants

/**
 * Component view model that is responsible for managing profile lists for every type of [ProfileTypeConstants]
 */
interface ProfileListViewModel {
    /**
     * Initializes view model with profileType
     * @param pt specify the [ProfileTypeConstants] for which the details are to be shown
     */
    fun init(pt: ProfileTypeConstants)

    /**
     * Loads more of the type set through init.
     */
    fun loadMoreProfilesOfType()

    /**
     * Returns the list of profileIds for the specified profile type
     */
    fun getProfileIdsForSpecifiedType(): LiveData<Resource<PaginatedList<String>>>

    /**
     * [refresh] to force refresh list of this profileType
     */
    fun refresh()
}
