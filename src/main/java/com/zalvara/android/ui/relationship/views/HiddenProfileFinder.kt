/*
 * Builds the CTA binding for a BlockedState, with a fixed title and a hidden-member message chosen
 * by isMale.
 */
package com.zalvara.android.ui.relationship.views

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.patelshaadi.android.R
import app.binding.SameGenderCtaBinding
import app.carousel.state.BlockedState

class HiddenProfileFinder(val isMale:Boolean): RelationshipSceneBase.SceneFinder<BlockedState> {
    override fun find(context: Context, viewState: BlockedState, sceneRoot: ViewGroup): ViewDataBinding {
        val binding = SameGenderCtaBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        // isMale = true selects the _female message resource and false the _male one; as with the
        // declined finder, the binding is not attached to sceneRoot.
        val message = context.getString(if(isMale) R.string.profile_page_hidden_member_message_female else R.string.profile_page_hidden_member_message_male)
        binding.viewState = viewState
        binding.tvTitle.text = "Profile Hidden"
        binding.tvMessage.text = message

        return binding
    }

}
