/*
 * Builds the scene for an accepted-chat state from the shared carousel event layout, setting only
 * its call-to-action text.
 */
package app.carousel.factory

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.CarouselEventBinding
import app.carousel.state.AcceptedChatViewState
import com.patelshaadi.android.R
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase

class EventAcceptedFactory: RelationshipSceneBase.SceneFinder<AcceptedChatViewState> {

    /**
     * The override narrows the return type to CarouselEventBinding, so callers holding this
     * concrete class get the typed binding without a cast.
     */
    override fun find(
        context: Context,
        viewState: AcceptedChatViewState,
        sceneRoot: ViewGroup
    ): CarouselEventBinding {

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
