/*
 * Builds the scene for an accepted-conversation state. It inflates the shared carousel event
 * layout, fills in its call-to-action text from a fixed string resource and returns the binding to
 * RelationshipSceneBase.
 */
package app.carousel.factory

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.CarouselEventBinding
import app.carousel.state.AcceptedConversationViewState
import com.patelshaadi.android.R
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase

class EventAcceptedCardFactory: RelationshipSceneBase.SceneFinder<AcceptedConversationViewState> {

    override fun find(
        context: Context,
        viewState: AcceptedConversationViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {

        // Passing false inflates the view without attaching it, so sceneRoot only supplies layout
        // parameters and the caller adds the returned root.
        val binding = CarouselEventBinding.inflate(
            LayoutInflater.from(context),
            sceneRoot,
            false
        )
        binding.ctaText = context.getString(
            R.string.carousel_cta_event_accepted
        )

        return binding
    }

}
