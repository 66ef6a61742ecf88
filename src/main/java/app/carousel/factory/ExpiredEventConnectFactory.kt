/*
 * Builds the expired-event connect scene. It inflates its own layout, sets a fixed call-to-action
 * text and passes the accept view state to the binding.
 */
package app.carousel.factory

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.ExpiredEventConnectBinding
import app.carousel.state.AcceptViewState
import com.patelshaadi.android.R
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase

class ExpiredEventConnectFactory:
    RelationshipSceneBase.SceneFinder<AcceptViewState> {

    override fun find(
        context: Context,
        viewState: AcceptViewState,
        sceneRoot: ViewGroup
    ): ExpiredEventConnectBinding {

        val binding = ExpiredEventConnectBinding.inflate(
            LayoutInflater.from(context),
            sceneRoot,
            false
        )
        binding.ctaText = context.getString(
            R.string.carousel_cta_expired_event_connect
        )
        // Unlike the event-card factories, this layout receives the view state, so its
        // data-binding expressions can read from it.
        binding.viewState = viewState

        return binding
    }

}
