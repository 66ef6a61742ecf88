/*
 * Holds two observable values for an upload screen: the selected step index and the state of a ROG
 * overview request. The three step selectors post the fixed indices 0, 1 and 2. callRogViewApi
 * posts Loading at once, then fetches on the network dispatcher and posts Success or Error from
 * the response status. Both getters hand out the MutableLiveData objects themselves, not read-only
 * views.
 */
package melnolor.intent

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.data.network.models.ROGOverviewModel
import com.zalvara.android.utils.AppCoroutineDispatchers
import kotlinx.coroutines.launch
import rog.RogRepository
import rog.RogResult

class MelnoLorUploadViewModel(
    private val rogRepo: RogRepository,
    private val appCoroutineDispatchers: AppCoroutineDispatchers,
) : ViewModel(){

    /**
     * Null until a select method runs; postValue applies on the main thread later, so a read
     * straight after a select can still see the old index.
     */
    private val selectedStep = MutableLiveData<Int?>()
    fun selectFirstStep(){
        selectedStep.postValue(0)
    }
    fun selectSecondStep(){
        selectedStep.postValue(1)
    }

    fun selectThirdStep(){
        selectedStep.postValue(2)
    }

    private val rogOverviewResult = MutableLiveData<RogResult<ROGOverviewModel>>()
    fun getSelectedStep() = selectedStep

    fun getRogOverview() = rogOverviewResult

    fun callRogViewApi(options : Map<String, String>){
        rogOverviewResult.postValue(RogResult.Loading())
        // Launching in viewModelScope cancels the fetch when the ViewModel is cleared, so no
        // result is posted after that.
        viewModelScope.launch(appCoroutineDispatchers.networkIO) {
           val response =  rogRepo.fetchRogView(options)
            // ERROR and UNSUCCESSFUL both become Error carrying the repository message; any other
            // non-success status gets the fixed generic message.
            when(response.status){
                Status.SUCCESS -> {
                    getRogOverview().postValue(RogResult.Success(response.data))
                }
                Status.ERROR -> {
                    getRogOverview().postValue(RogResult.Error(response.message))
                }
                Status.UNSUCCESSFUL -> {
                    getRogOverview().postValue(RogResult.Error(response.message))
                }
                else -> {
                    getRogOverview().postValue(RogResult.Error("Something went wrong"))
                }
            }
        }
    }
}
