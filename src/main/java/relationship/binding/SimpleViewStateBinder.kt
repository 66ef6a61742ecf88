/*
 * Builds the simple layout for a declined-member state: each find call inflates a binding under
 * sceneRoot without attaching it and sets its view state, and findCached is left to the
 * SceneFinder default.
 */
package relationship.binding

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.SimpleBinding
import app.carousel.state.DeclinedMemberViewState
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase

/**
 * Inflates [SimpleBinding] and hands it the view state.
 */
class SimpleViewStateBinder(
    flag: Boolean
) : RelationshipSceneBase.SceneFinder<DeclinedMemberViewState> {

    override fun find(
        context: Context,
        viewState: DeclinedMemberViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        // A new binding is returned on every call; nothing here keeps it for reuse.
        return SimpleBinding.inflate(
            LayoutInflater.from(context), sceneRoot, false
        ).also { it.setViewState(viewState) }
    }

    override fun findCached(
        context: Context,
        viewState: DeclinedMemberViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding = super.findCached(context, viewState, sceneRoot)
}
