/*
 * Inflates the basic card layout with attachToRoot false and hands the view state to the binding,
 * which renders it. No click listeners are wired here, unlike the access and stack-card finders.
 */
package app.relationship.scene

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.BasicViewBinding
import app.carousel.state.BasicViewState2
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase

class PlainSceneFinder : RelationshipSceneBase.SceneFinder<BasicViewState2> {
    override fun find(
        context: Context,
        viewState: BasicViewState2,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        val binding =
            BasicViewBinding.inflate(
                LayoutInflater.from(context),
                sceneRoot,
                false
            )
        binding.setViewState(viewState)

        return binding
    }
}
