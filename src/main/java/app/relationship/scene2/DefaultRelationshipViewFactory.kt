/*
 * Supplies the accepted-chat scene. A fresh lookup builds the view through createDefaultView with
 * the given AcceptedChatViewState, and a cached lookup falls through to the base finder's default.
 */
package app.relationship.scene2

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase.SceneFinder as ViewFactory
import app.carousel.state.AcceptedChatViewState

class DefaultRelationshipViewFactory : ViewFactory<AcceptedChatViewState>, SceneBinder {

    override fun find(
        context: Context,
        viewState: AcceptedChatViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding = context.createDefaultView(sceneRoot, viewState)

    override fun findCached(
        context: Context,
        viewState: AcceptedChatViewState,
        group: ViewGroup
    ): ViewDataBinding = super.findCached(context, viewState, group)
}
