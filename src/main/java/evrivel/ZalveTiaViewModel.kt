/*
 * Drives the similar-profiles screen from connect actions: consume posts a profile id to
 * profileIdTrigger, switchMap turns each id into the use case's result stream, and the state
 * mediator converts Success results into ZalveTiaSuccessState. Each link is lazy, so the state
 * chain is built on first access and its sources only run while that LiveData has an active
 * observer.
 */
package evrivel

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.model.relationship.ACTIONS
import com.zalvara.android.model.relationship.ActionResponse

class ZalveTiaViewModel(
    private val useCase: ZalveTiaUseCase
) : ViewModel(), ZalveTiaContract {

    private val logTag = "ZalveTiaViewModel"

    private val stateHolder by lazy {
        val state = MediatorLiveData<ZalveTiaUiState>()

        state.addSource(similarProfilesLiveData) {

            // Error results are dropped, so the UI keeps its previous state instead of showing an
            // error.
            if (it is ZalveTiaResult.Success)
                state.postValue(ZalveTiaSuccessState(it.zalveTiaInput))
        }
        state
    }

    private val stateData get() = stateHolder

    val profileIdTrigger by lazy { MutableLiveData<String>() }

    private val similarProfilesResult by lazy {
        // switchMap stops observing the previous profile's source when a new id arrives, so only
        // the latest connected profile drives results.
        Transformations.switchMap(profileIdTrigger) {
            useCase.observeSimilarProfiles(it)
        }
    }

    val similarProfilesLiveData
        get() = similarProfilesResult

    override fun clearState() {
        // Posts null rather than a state, so observers must tolerate a null value after clearing.
        stateData.postValue(null)
    }

    // A connect action in progress loads similar profiles for the connected profile
    override fun consume(state: Resource<*>) {
        // Checks run left to right; the is-check smart-casts data so actions and profileId can be
        // read. Success and error statuses are ignored.
        if (
            state.status == Status.LOADING
            && state.data is ActionResponse
            && state.data.actions == ACTIONS.CONNECT
        ) {
            profileIdTrigger.postValue(state.data.profileId)
        }
    }

    override val state: MediatorLiveData<ZalveTiaUiState>
        get() = stateData


}
