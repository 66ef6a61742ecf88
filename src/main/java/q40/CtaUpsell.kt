package q40

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import androidx.transition.Scene
import com.patelshaadi.android.R
import com.zalvara.android.ui.profile.card.v2.ProfileCardView2
import com.zalvara.android.utils.PaymentUtils
import com.zalvara.android.utils.ZalvaraUtils
import databinding.InvitationStatusBinding

/**
 * The v2 listing card's line under an accepted member: a free member is offered the upgrade that lets
 * them make contact, a premium member the chat.
 */
class CtaUpsell private constructor(private val card: ProfileCardView2, private val premium: Boolean) {

    fun show() {
        val profile = card.currentProfile
        val line = InvitationStatusBinding.inflate(LayoutInflater.from(card.context), card.binding.flRelationshipStatus, false)
        line.setMessage(card.context.getString(if (premium) R.string.card_upsell_chat else R.string.card_upsell_upgrade, profile.basic.displayName))
        line.root.setOnClickListener {
            if (premium) card.viewModel.performAction("openChat")
            else ZalvaraUtils.showPaymentActivityReferral(card.context as? Activity, "app_accepted_upsell_list", profile.id,
                PaymentUtils.getPaymentReferralModel(card.eventJourney))
        }
        card.binding.flRelationshipStatus.visibility = View.VISIBLE
        Scene(card.binding.flRelationshipStatus, line.root).enter()
    }

    companion object {
        fun forFreeMember(card: ProfileCardView2) = CtaUpsell(card, false)

        fun forPremiumMember(card: ProfileCardView2) = CtaUpsell(card, true)

        /** A CTA the relationship manager moves to fades in on the card. */
        fun handleCtaViewState(ctaView: View) {
            ctaView.alpha = 0f
            ctaView.animate().alpha(1f).setDuration(300).start()
        }
    }
}
