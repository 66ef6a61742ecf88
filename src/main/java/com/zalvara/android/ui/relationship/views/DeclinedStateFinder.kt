/*
 * Builds the CTA binding shown for a DeclinedState, with title and message strings chosen by
 * isMale.
 */
package com.zalvara.android.ui.relationship.views

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.patelshaadi.android.R
import app.binding.SameGenderCtaBinding
import app.carousel.state.DeclinedState

class DeclinedStateFinder(val isMale:Boolean): RelationshipSceneBase.SceneFinder<DeclinedState> {
    override fun find(context: Context, viewState: DeclinedState, sceneRoot: ViewGroup): ViewDataBinding {
        // attachToParent is false, so the caller must add binding.root to sceneRoot; sceneRoot
        // only supplies layout params here.
        val binding = SameGenderCtaBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        binding.viewState = viewState
        // For isMale = true this picks she_declined_your_invitation and
        // cta_message_profile_declined_female; false picks the he and male variants.
        val message = context.getString(if(isMale) R.string.she_declined_your_invitation else R.string.he_declined_your_invitation)
        val note = context.getString(if(isMale) R.string.cta_message_profile_declined_female else R.string.cta_message_profile_declined_male)
        binding.tvTitle.text = message
        binding.tvMessage.text = note

        return binding
    }

}
