/*
 * Builds the cancelled-invitation card by reusing SameGenderCtaBinding, then overwrites its title
 * and message with text picked by the male flag.
 */
package com.zalvara.android.ui.relationship.views

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.SameGenderCtaBinding
import app.carousel.state.CancelledViewState
import com.patelshaadi.android.R

class CancelledInvitationFinder(val male: Boolean) : RelationshipSceneBase.SceneFinder<CancelledViewState> {

    override fun find(context: Context, viewState: CancelledViewState, sceneRoot: ViewGroup): ViewDataBinding {

        // This is the same binding class SameGenderCtaFinder uses; only the two texts set below
        // differ.
        val binding = SameGenderCtaBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
            this.viewState = viewState
        }

        // Both strings follow male: true picks she_cancelled_her_invitation and
        // cta_message_profile_cancelled_female, and false picks the "he"/male pair.
        val message = context.getString(if (male) R.string.she_cancelled_her_invitation else R.string.he_cancelled_his_invitation)
        val description = context.getString(if (male) R.string.cta_message_profile_cancelled_female else R.string.cta_message_profile_cancelled_male)

        // The text is written straight onto the views rather than through viewState.
        binding.tvTitle.text = message
        binding.tvMessage.text = description

        return binding
    }


}
