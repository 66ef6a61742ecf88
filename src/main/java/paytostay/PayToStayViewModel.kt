/*
 * The init block fetches the page once, in viewModelScope, when the view model is created. Any
 * exception from the call, or a null data field, ends the load silently, and neither LiveData is
 * set. When a stoppage applies, stoppageState is set before viewState, so its observers hear
 * first.
 */
package paytostay

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.utils.constants.AppConstants
import javax.inject.Provider
import kotlinx.coroutines.launch

/**
 * Loads the member's pay-to-stay page: a member who has just registered gets the registration
 * stoppage, any other member the stoppage once no free days are left.
 */
class PayToStayViewModel(
    private val api: PayToStayApi,
    private val prefs: IPreferenceHelper,
    private val soaHeaderBundle: Provider<Map<String, String>>
) : ViewModel() {

    val stoppageState = MutableLiveData<ProfileTypeState>()
    val viewState = MutableLiveData<PayToStayViewState>()
    private val motionState = MutableLiveData<MotionState>()

    fun getMotionState(): LiveData<MotionState> = motionState

    init {
        viewModelScope.launch {
            // Read once at creation; a later change to the flag does not reload the page.
            val regMode = AppConstants.payToStayStoppageIsForNewUser
            val page = runCatching {
                api.payToStayPage(prefs.getMemberId(), if (regMode) "Y" else null, soaHeaderBundle.get()).data
            }.getOrNull() ?: return@launch
            // Registration mode wins whatever pendingDays is. Otherwise only exactly zero days
            // sets a stoppage, so 3 pending days leaves stoppageState unset while the content
            // still loads.
            when {
                regMode -> stoppageState.value = PayToStayRegStoppageState
                page.pendingDays == 0 -> stoppageState.value = PayToStayStoppageState
            }
            viewState.value = PayToStayContentState(page.heading, page.unlockedDescription, page.highlightedText,
                page.description, page.buttonText, page.photoUrl)
        }
    }
}
