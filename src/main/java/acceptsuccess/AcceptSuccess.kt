package acceptsuccess

import com.patelshaadi.android.R
import com.zalvara.android.ui.inbox.received.revamp.v1.InboxListCardView
import inboxcard.InboxDetailsModel

/** The banner of the member just accepted fades in over the card: who it is, and the upgrade that lets the member contact them. */
fun animateAcceptSuccess(card: InboxListCardView, state: InboxDetailsModel) {
    card.binding.acceptSuccessView.apply {
        text = context.getString(R.string.inbox_accept_success, state.displayName)
        alpha = 0f
        animate().alpha(1f).duration = 300
    }
}
