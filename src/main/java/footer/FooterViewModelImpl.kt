/*
 * Turns a successful connect into a one-time list of suggested matches for the footer.
 * onActionResult ignores anything but a successful CONNECT that carries data. On the IO dispatcher
 * it walks the repository's matches, skipping the profile just connected, and posts the first ones
 * still not contacted as FooterDataLoaded. The screen observes getState and calls
 * onFooterDataConsumed once they are shown, which clears the state.
 */
package footer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.profile.detail.ProfileDetailViewModelApi
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.model.relationship.ACTIONS
import com.zalvara.android.model.relationship.ActionResponse
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Suggests up to [FOOTER_SIZE] matches of the list not yet contacted, after a connect succeeds. */
class FooterViewModelImpl(private val repo: ProfileDetailViewModelApi) : ViewModel(), FooterViewModel {

    private val state = MutableLiveData<FooterState?>()

    override fun getState(): LiveData<FooterState?> = state

    override fun onActionResult(resource: Resource<ActionResponse>) {
        val response = resource.data
        if (resource.status != Status.SUCCESS || response == null || response.actions != ACTIONS.CONNECT) return
        viewModelScope.launch(Dispatchers.IO) {
            // The sequence is lazy, so getProfileNow runs only until ten not-contacted profiles
            // are found; if two of the first twelve matches were contacted, it stops at the
            // twelfth.
            val suggestions = repo.getProfileTypes(ProfileTypeConstants.matches).asSequence()
                .filter { it != response.profileId }
                .mapNotNull { repo.getProfileNow(it) }
                .filter { it.contactStatus == "not_contacted" }
                .take(FOOTER_SIZE)
                .map { it.toMiniData() }
                .toList()
            // An empty result posts nothing and leaves the previous state as it was; postValue is
            // used because this runs on the IO dispatcher.
            if (suggestions.isNotEmpty()) state.postValue(FooterDataLoaded(suggestions))
        }
    }

    override fun onFooterDataConsumed() {
        // Clearing to null stops LiveData from replaying the same suggestions to a new observer.
        state.value = null
    }

    private companion object {
        const val FOOTER_SIZE = 10
    }
}
