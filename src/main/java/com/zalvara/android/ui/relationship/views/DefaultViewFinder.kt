/*
 * Inflates the accepted-conversation card for an AcceptedConversationViewState, choosing the
 * layout from the state's access type. FREE_ACCESS gets FreeAccessAcceptedBinding. DEFAULT and
 * every other access type get DefaultAcceptedBinding. Each branch binds the same state object.
 */
package com.zalvara.android.ui.relationship.views

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.DefaultAcceptedBinding
import app.binding.FreeAccessAcceptedBinding
import app.carousel.state.AcceptedConversationViewState
import com.zalvara.android.ui.relationship.AccessType
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase.SceneFinder as ViewFactory

class DefaultViewFinder :  ViewFactory<AcceptedConversationViewState> {

    /**
     * Each branch returns directly out of find. The binding is inflated against sceneRoot for
     * layout params but is not attached to it. The state is assigned before the binding is handed
     * back, so its views render from that state.
     */
    override fun find(
        context: Context,
        viewState: AcceptedConversationViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        return when (viewState.accessType) {
            AccessType.DEFAULT -> {
                return DefaultAcceptedBinding.inflate(
                    LayoutInflater.from(context),
                    sceneRoot,
                    false
                ).apply {
                    this.viewState = viewState
                }
            }

            AccessType.FREE_ACCESS -> {
                return FreeAccessAcceptedBinding.inflate(
                    LayoutInflater.from(context),
                    sceneRoot,
                    false
                ).apply {
                    this.viewState = viewState
                }
            }
            else -> {
                // Any other access type falls back to the default layout.
                return DefaultAcceptedBinding.inflate(
                    LayoutInflater.from(context),
                    sceneRoot,
                    false
                ).apply {
                    this.viewState = viewState
                }
            }
        }
    }
}
