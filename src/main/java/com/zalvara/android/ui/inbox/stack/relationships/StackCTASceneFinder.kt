/*
 * Builds the accept/decline call-to-action view for an AcceptViewState. The nested finder inflates
 * the binding without attaching it to the scene root and binds the view state to the layout. It
 * wires both buttons to call onConsumed first and only then pass the choice to the view state.
 */
package com.zalvara.android.ui.inbox.stack.relationships

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.carousel.state.AcceptViewState
import databinding.StackProfileContactedCtaBinding
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase

class StackCTASceneFinder {
    class ProfileContactedStateSceneFinder(val onConsumed: () -> Unit) : RelationshipSceneBase.SceneFinder<AcceptViewState> {
        override fun find(
            context: Context, viewState: AcceptViewState, sceneRoot: ViewGroup
        ): ViewDataBinding {
            val binding =
                StackProfileContactedCtaBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
            // onConsumed runs before accept() or decline(), so a caller that disables itself in
            // the callback does so before the view state learns of the choice.
            binding.btnAccept.setOnClickListener {
                onConsumed.invoke()
                viewState.accept()
            }
            binding.btnDecline.setOnClickListener {
                onConsumed.invoke()
                viewState.decline()
            }
            binding.setViewState(viewState)
            return binding
        }
    }
}
