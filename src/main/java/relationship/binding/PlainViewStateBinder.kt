/*
 * Inflates the plain layout under sceneRoot without attaching it and binds a BasicViewState2 to
 * it. No state is held, so findCached falls to the SceneFinder default.
 */
package relationship.binding

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.PlainBinding
import app.carousel.state.BasicViewState2
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase

/**
 * Inflates [PlainBinding] and hands it the view state.
 */
class PlainViewStateBinder() : RelationshipSceneBase.SceneFinder<BasicViewState2> {

    override fun find(
        context: Context,
        viewState: BasicViewState2,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        // Passing false leaves attaching the view to the caller, while sceneRoot still supplies
        // the layout params.
        return PlainBinding.inflate(
            LayoutInflater.from(context), sceneRoot, false
        ).also { it.setViewState(viewState) }
    }

    override fun findCached(
        context: Context,
        viewState: BasicViewState2,
        sceneRoot: ViewGroup
    ): ViewDataBinding = super.findCached(context, viewState, sceneRoot)
}
