/*
 * Sets loading to shown on the calling thread, then does both network calls on the network
 * executor and posts the outcome. The preference, the first page's paging data and the shared
 * toggle change only when both calls succeed. On any failure only the error state is posted.
 */
package morematches

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.repo.profile.data.PagingData
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import executors.AppExecutors
import profile.detail.PageRepository
import profile.repository.ProfileRepository

/**
 * Saves the "most preferred" setting, then reloads the first page of matches so that its key is the
 * one the new setting gives; the shared toggle state follows once both are done.
 */
class MoreMatchesViewModel(
    private val profileRepository: ProfileRepository,
    private val pageRepository: PageRepository,
    private val prefs: IPreferenceHelper,
    private val mostPreferredToggle: MutableLiveData<Boolean>,
    private val executors: AppExecutors
) : ViewModel() {

    /**
     * The screen observes this through loadingState as a read-only LiveData.
     */
    private val loading = MutableLiveData<LoadingState>()

    fun loadingState(): LiveData<LoadingState> = loading

    /**
     * loading.value is set directly, so this must be called on the main thread.
     */
    fun setMostPreferred(enabled: Boolean) {
        loading.value = LoadingShown
        executors.networkIO().execute {
            val saved = profileRepository.setMostPreferred(prefs.memberId, enabled)
            val page = if (saved.status == Status.SUCCESS)
                profileRepository.getProfileListPage(prefs.memberId, false, ProfileTypeConstants.matches, false) else null
            // When the save fails, no page is fetched, and the error carries the save's message;
            // otherwise it carries the page's message.
            if (page == null || page.status != Status.SUCCESS) {
                loading.postValue(LoadingError((page ?: saved).message))
                return@execute
            }
            prefs.setMostPreferredEnabled(enabled)
            val paginator = page.data?.paginator
            // The next page is stored for position 0: paginator page 3 stores page 4 with its key,
            // and a missing paginator stores key null with page 1.
            pageRepository.setPagingData(ProfileTypeConstants.matches, 0, PagingData(paginator?.key, (paginator?.page ?: 0) + 1))
            mostPreferredToggle.postValue(enabled)
            loading.postValue(LoadingHidden)
        }
    }
}
