/*
 * Inflates SameGenderCtaBinding unattached, binds the SameGenderViewState, then fills its title
 * and message with fixed same-gender strings.
 */
package com.zalvara.android.ui.relationship.views

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.SameGenderCtaBinding
import app.carousel.state.SameGenderViewState
import com.patelshaadi.android.R

class SameGenderCtaFinder : RelationshipSceneBase.SceneFinder<SameGenderViewState>
{
    override fun find(context: Context, viewState: SameGenderViewState, sceneRoot: ViewGroup): ViewDataBinding {
        // This layout class is shared with CancelledInvitationFinder; what sets the two cards
        // apart is the text written below.
        val binding = SameGenderCtaBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        binding.viewState = viewState
        // The texts are set on the views after viewState is bound, not through the layout's
        // variables.
        binding.tvTitle.setText(context.getString(R.string.cta_header_same_gender))
        binding.tvMessage.setText(context.getString(R.string.cta_message_same_gender))
        return binding
    }
}
