/*
 * Builds a carousel scene from its own view-state layout, handing the whole state to the binding
 * so the layout's expressions drive the display.
 */
package app.carousel.factory

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.CarouselViewStateBinding
import app.carousel.state.ViewStateCarouselState
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase

class ViewStateFactory : RelationshipSceneBase.SceneFinder<ViewStateCarouselState> {

    override fun find(
        context: Context,
        viewState: ViewStateCarouselState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {

        // Inflated detached from sceneRoot, which only supplies layout parameters; the caller
        // attaches the root.
        val binding = CarouselViewStateBinding
            .inflate(LayoutInflater.from(context),
                sceneRoot,
                false
            )
        // No text is set in code; everything shown comes from this bound state.
        binding.viewState = viewState
        return binding
    }

}
