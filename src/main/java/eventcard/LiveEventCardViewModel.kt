package eventcard

import androidx.lifecycle.ViewModel
import app.liveevent.repository.RefreshGate
import fenterio.eventcard.FenteRioCardAction

/** The live-event card on the menu: a reload lets the event repository fetch from the network again. */
class LiveEventCardViewModel : ViewModel() {

    fun handleViewAction(action: FenteRioCardAction) {
        if (action == FenteRioCardAction.Reload) RefreshGate.isEnabled = true
    }
}
