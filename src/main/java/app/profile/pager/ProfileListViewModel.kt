package app.profile.pager

import androidx.lifecycle.LiveData
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.repo.profile.data.PaginatedList
import com.zalvara.android.ui.matches.revamp.nearme.NearMeLocality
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

    fun onListGone()
    fun updateWithLatestData()
    fun updateWithLocationLatestData(
        searchId: String,
        locality: String,
        state: String
    )


    /**
     * Returns the list of profileIds for the specified profile type
     */
    fun getProfileIdsForSpecifiedType(): LiveData<Resource<PaginatedList<String>>>

    fun deleteOldProfile()


    /**
     * [getCaldeVelData] provides the profileIds for the premium carousel
     */
    fun getCaldeVelData(): LiveData<List<String>>
    /**
     * Reports the state that refine and removeRefine switch.
     */
    fun isRefine(): Boolean
    fun refine()
    fun removeRefine()

    /**
     * [refresh] to force refresh list of this profileType
     */
    fun refresh()
    /**
     * Overload taking filter values as strings; the no-argument refresh takes none.
     */
    fun refresh(word: String, gender: String, age: String, heightTag: String)
    /**
     * Index where the near-me bucket changes, observed as LiveData.
     */
    fun getNearMeBucketTransitionIndex(): LiveData<Int>
    fun triggerNudgeDismiss()
    fun getLoadedLocality(): LiveData<NearMeLocality>
    fun getMostPreferredToggleState(): LiveData<Boolean>
}
