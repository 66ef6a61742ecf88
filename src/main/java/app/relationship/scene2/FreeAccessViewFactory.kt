package app.relationship.scene2

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase.SceneFinder as ViewFactory
import app.carousel.state.InvitationSentState

/**
 * Shows the free-access view when [InvitationSentState.isFreeAccess] is set, otherwise the
 * locked view; [showBanner] is passed on to the locked view.
 */
class FreeAccessViewFactory(
    private val showBanner: Boolean
) : ViewFactory<InvitationSentState>, SceneBinder {

    /**
     * Decides on the isFreeAccess flag alone, unlike AccessTypeViewFactory, which checks the
     * access type.
     */
    override fun find(
        context: Context,
        viewState: InvitationSentState,
        sceneRoot: ViewGroup
    ): ViewDataBinding = if (viewState.isFreeAccess) {
        context.createFreeAccessView(sceneRoot, viewState)
    } else {
        context.createLockedView(sceneRoot, viewState, showBanner)
    }

    /**
     * Caching is the interface default.
     */
    override fun findCached(
        context: Context,
        viewState: InvitationSentState,
        group: ViewGroup
    ): ViewDataBinding = super.findCached(context, viewState, group)
}
