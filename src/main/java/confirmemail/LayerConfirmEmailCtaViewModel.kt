/*
 * Runs a CTA action against LayerConfirmEmailCtaActions and publishes the outcome. states carries
 * loading, the email and the confirmation flags; events fires once after a confirm that came back
 * without an error.
 */
package confirmemail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import eventbinding.EventStateBinder
import kotlinx.coroutines.launch

class LayerConfirmEmailCtaViewModel(private val actions: LayerConfirmEmailCtaActions) : ViewModel(),
    EventStateBinder.Source<NearMeLoadingState, LayerConfirmEmailCtaEvent> {

    override val states = MutableLiveData(NearMeLoadingState())
    override val events: LiveData<LayerConfirmEmailCtaEvent> = MutableLiveData()

    fun handleAction(action: LayerConfirmEmailCtaActions.Action) {
        // states starts non-null and is only set to non-null values here, so !! holds; this
        // snapshot is taken before loading is shown.
        val current = states.value!!
        states.value = current.copy(loading = true, error = null)
        viewModelScope.launch {
            val status = try {
                if (action == LayerConfirmEmailCtaActions.Action.ConfirmClick) actions.confirm() else actions.status()
            } catch (e: Exception) {
                // Falls back to the snapshot taken before loading, so email and flags keep their
                // old values with loading off and the message shown; e.message may be null.
                states.value = current.copy(loading = false, error = e.message)
                return@launch
            }
            // A fresh state replaces the old one, so loading ends false.
            states.value = NearMeLoadingState(false, status.email, status.verified, status.mailSent, status.error)
            // A Refresh never fires the event, and neither does a confirm whose status carries an
            // error.
            if (action == LayerConfirmEmailCtaActions.Action.ConfirmClick && status.error == null) {
                (events as MutableLiveData).value = LayerConfirmEmailCtaEvent(status.email.orEmpty())
            }
        }
    }
}
