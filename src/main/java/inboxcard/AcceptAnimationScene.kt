package inboxcard

import android.widget.TextView
import androidx.transition.Scene
import com.patelshaadi.android.R
import databinding.ItemInboxProfileBinding
import journey.EventJourney
import timing.DelayUtils

/** The member the accept animation is about. */
data class AcceptedCardData(val profileId: String, val displayName: String)

fun toCardData(card: InboxCard) = AcceptedCardData(card.id, card.displayName)

/** The accept played on the card: the accepted line over it for a second, then [onEnd] with the member's id. */
fun createAnimationScene(binding: ItemInboxProfileBinding, card: AcceptedCardData, journey: EventJourney, onEnd: (String) -> Unit): Scene {
    val root = binding.acceptAnimationRoot
    val line = TextView(root.context).apply { text = context.getString(R.string.inbox_accept_animation, card.displayName) }
    return Scene(root, line).apply {
        setExitAction { root.removeAllViews() }
        enter()
        DelayUtils.runDelayed(1000) {
            exit()
            onEnd(card.profileId)
        }
    }
}
