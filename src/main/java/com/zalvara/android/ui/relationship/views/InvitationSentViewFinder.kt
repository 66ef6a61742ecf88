/*
 * Inflates the invitation-sent card for a MembershipViewState. Checks run in a fixed order, and
 * the first match returns. Bucket B of the WhatsApp CTA experiment wins regardless of isSecondary.
 * Next, secondary states get FreeAccessInvitationBinding. Everything else gets
 * InvitationSentBinding with title and subtitle text set in code.
 */
package com.zalvara.android.ui.relationship.views

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.FreeAccessInvitationBinding
import app.binding.InvitationSentBinding
import app.binding.WhatsappCtaBinding
import app.carousel.state.MembershipViewState
import com.patelshaadi.android.R
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase.SceneFinder as ViewFactory

class InvitationSentViewFinder(
    val isFemale: Boolean,
    val whatsappCtaExperiment: ExperimentBucket,
    val showWhatsappCta: Boolean,
    isPremiumUser: Boolean
) : ViewFactory<MembershipViewState> {

    override fun find(
        context: Context,
        viewState: MembershipViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        if (whatsappCtaExperiment == ExperimentBucket.B) {
            // One state object fills the membership, view and CTA variables; the qualified this
            // picks the constructor flag over the binding's own showWhatsappCta.
            return WhatsappCtaBinding.inflate(
                LayoutInflater.from(context), sceneRoot, false
            ).apply {
                membershipState = viewState
                this.viewState = viewState
                ctaState = viewState
                this.showWhatsappCta = this@InvitationSentViewFinder.showWhatsappCta
            }
        }

        if (viewState.isSecondary) {
            return FreeAccessInvitationBinding.inflate(
                LayoutInflater.from(context), sceneRoot, false
            ).apply {
                this.viewState = viewState
            }
        }

        // On this path the title and subtitle come from string resources set in code after the
        // state is bound.
        return InvitationSentBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
            .apply {
                this.viewState = viewState

                if (this@InvitationSentViewFinder.whatsappCtaExperiment == ExperimentBucket.B) {
                    textTitle.text = context.getString(R.string.message_sent)
                    textSubtitle.text = context.getString(R.string.take_the_next_step)
                } else {
                    textTitle.text = context.getString(R.string.invitation_sent)
                    // The subtitle wording depends only on isFemale: true gives
                    // contact_her_directly, false gives contact_him_directly.
                    textSubtitle.text = if (isFemale) {
                        context.getString(R.string.contact_her_directly)
                    } else {
                        context.getString(R.string.contact_him_directly)
                    }
                }
            }
    }

}
