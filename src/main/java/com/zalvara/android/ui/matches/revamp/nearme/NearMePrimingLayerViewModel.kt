/*
 * Backs the near-me priming layer. The eligibility checks pass straight through to the use case.
 * fetchNearMePrimingLayerInfo loads the layer flag from the API and publishes each outcome through
 * one shared LiveData of NearMeViewState. Observers should subscribe through getPrimingLayerState
 * before fetching so they see the loading state and then the result.
 */
package com.zalvara.android.ui.matches.revamp.nearme

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.data.preference.memberLogin
import com.zalvara.android.utils.AppCoroutineDispatchers
import kotlinx.coroutines.launch

class NearMePrimingLayerViewModel(
    private val nearMePrimingLayerUseCase: NearMePrimingLayerUseCase,
    private val nearMePrimingLayerAPI: NearMePrimingLayerAPI,
    private val prefs: IPreferenceHelper,
    private val appCoroutineDispatchers: AppCoroutineDispatchers
) : ViewModel() {

    private val stateLiveData: MutableLiveData<NearMeViewState> = MutableLiveData()

    fun getPrimingLayerState(): LiveData<NearMeViewState> {
        return getStateLiveData()
    }

    open fun canShowPrimingLayer(): Boolean {
        return nearMePrimingLayerUseCase.canShowPrimingLayer()
    }

    open fun isPrimingLayerEligible(): Boolean {
        return nearMePrimingLayerUseCase.isPrimingLayerEligible()
    }

    /**
     * Both the stored pref and the use case must agree, and a false pref skips the use case call
     * entirely.
     */
    open fun shouldShowPrimingLayerForNewUser(): Boolean {
        val showForNewUser = prefs.showPrimingLayerForNewUser()
        return showForNewUser && nearMePrimingLayerUseCase.shouldShowForNewUser()
    }

    open fun fetchNearMePrimingLayerInfo(eventReferrer: String) {
        // This is set with value, so callers must be on the main thread; the results below come
        // from networkIO and therefore use postValue.
        stateLiveData.value = NearMeLoadingState
        viewModelScope.launch(appCoroutineDispatchers.networkIO) {
            // A null response posts nothing, so observers keep the loading state.
            nearMePrimingLayerAPI.fetchNearMePrimingLayer(prefs.memberLogin, eventReferrer)?.let { response ->
                when (response.status) {
                    Status.SUCCESS -> {
                        response.data?.data?.let { nearMePrimingLayerData ->
                            stateLiveData.postValue(
                                NearMeResultState(nearMePrimingLayerData.nearMePrimingLayer)
                            )
                            // Only a successful response that carries data clears the new-user
                            // pref; missing data posts false and leaves the pref unchanged.
                            prefs.setPrimingLayerForNewUser(false)
                        } ?: run {
                            stateLiveData.postValue(
                                NearMeResultState(false)
                            )
                        }
                    }
                    else -> stateLiveData.postValue(NearMeErrorState("", ""))
                }
            }
        }
    }

    fun getStateLiveData(): MutableLiveData<NearMeViewState> {
        return stateLiveData
    }

    open fun dismissPrimingLayer() {
        nearMePrimingLayerUseCase.dismiss()
    }

}
