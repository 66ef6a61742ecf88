package app.relationship.scene2

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.zalvara.android.ui.relationship.AccessType
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase.SceneFinder as ViewFactory
import viewstate.AccessTypeState

/**
 * Shows the free-access view for [AccessType.FREE_ACCESS] and the locked view for any other
 * access type; [showBanner] is passed on to the locked view.
 */
class AccessTypeViewFactory(
    private val showBanner: Boolean
) : ViewFactory<AccessTypeState>, SceneBinder {

    override fun find(
        context: Context,
        viewState: AccessTypeState,
        sceneRoot: ViewGroup
    ): ViewDataBinding = when (viewState.accessType) {
        // Only FREE_ACCESS gets the free view; any other or newly added access type falls through
        // to the locked view.
        AccessType.FREE_ACCESS -> context.createFreeAccessView(sceneRoot, viewState)
        else -> context.createLockedView(sceneRoot, viewState, showBanner)
    }

    /**
     * Uses the interface's default caching unchanged.
     */
    override fun findCached(
        context: Context,
        viewState: AccessTypeState,
        group: ViewGroup
    ): ViewDataBinding = super.findCached(context, viewState, group)
}
