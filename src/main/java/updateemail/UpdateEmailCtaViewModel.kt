/*
 * Drives the update-email CTA's state. Dismiss completes at once. Retry and Refresh show Loading,
 * then ask the backend whether the email is confirmed, ending in Completed, Unconfirmed or Failed.
 */
package updateemail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import eventbinding.EventStateBinder
import kotlinx.coroutines.launch

class UpdateEmailCtaViewModel(private val actions: UpdateEmailCtaActions) : ViewModel(),
    EventStateBinder.Source<UpdateEmailCtaState, UpdateEmailCtaEvent> {

    override val states = MutableLiveData<UpdateEmailCtaState>(Loading)
    /**
     * Nothing here posts to it.
     */
    override val events: LiveData<UpdateEmailCtaEvent> = MutableLiveData()

    fun handleAction(action: UpdateEmailCtaActions.Action) {
        if (action == UpdateEmailCtaActions.Action.Dismiss) {
            states.value = Completed
            return
        }
        states.value = Loading
        viewModelScope.launch {
            states.value = try {
                // A null email is shown as an empty string rather than leaving the CTA in Loading.
                actions.status().let { if (it.verified) Completed else Unconfirmed(it.email.orEmpty()) }
            } catch (e: Exception) {
                Failed(e.message)
            }
        }
    }
}
