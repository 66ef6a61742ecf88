/*
 * Inflates SimpleCardBinding for an InvitationSentState and binds the state, with no branching on
 * its contents.
 */
package com.zalvara.android.ui.relationship.views

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.SimpleCardBinding
import app.carousel.state.InvitationSentState
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase.SceneFinder as ViewFactory

class SimpleCardViewFinder : ViewFactory<InvitationSentState> {

    override fun find(
        context: Context,
        viewState: InvitationSentState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        // The binding is returned without being attached to sceneRoot, which supplies only its
        // layout params.
        return SimpleCardBinding.inflate(
            LayoutInflater.from(context),
            sceneRoot,
            false
        ).apply {
            this.viewState = viewState
        }
    }
}
