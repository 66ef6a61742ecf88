/*
 * Builds the scene for a SameGenderViewState on the shared CarouselEventBinding layout with a
 * fixed message.
 */
package app.carousel.factory

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.CarouselEventBinding
import app.carousel.state.SameGenderViewState
import com.patelshaadi.android.R
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase.SceneFinder

class EventSameGenderViewFactory : SceneFinder<SameGenderViewState> {
    override fun find(
        context: Context,
        viewState: SameGenderViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        val binding = CarouselEventBinding.inflate(
            LayoutInflater.from(context),
            sceneRoot,
            false
        )
        // This message takes no format arguments and reads no preferences, so the same text
        // appears for every state passed in.
        binding.message = context.getString(R.string.carousel_event_same_gender)
        return binding
    }
}
