/*
 * Builds the accept scene for an AcceptViewState by inflating AcceptViewBinding and binding a
 * localized call-to-action message and the state. The view is not attached to sceneRoot here.
 */
package app.carousel.factory

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.AcceptViewBinding
import app.carousel.state.AcceptViewState
import com.patelshaadi.android.R
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase.SceneFinder

class EventAcceptViewFactory : SceneFinder<AcceptViewState> {
    override fun find(
        context: Context, viewState: AcceptViewState, sceneRoot: ViewGroup
    ): AcceptViewBinding {
        val binding = AcceptViewBinding.inflate(
            LayoutInflater.from(context),
            sceneRoot,
            false
        )
        // The message is fixed text with no format arguments.
        binding.message = context.getString(R.string.carousel_cta_event_accept)
        binding.viewState = viewState
        return binding
    }
}
