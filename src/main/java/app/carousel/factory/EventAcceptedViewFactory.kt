/*
 * Builds the scene for a ProfileAcceptedViewState by inflating the shared CarouselEventBinding and
 * binding only a message. The state itself is not passed to the binding.
 */
package app.carousel.factory

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.CarouselEventBinding
import app.carousel.state.ProfileAcceptedViewState as AcceptedViewState
import com.patelshaadi.android.R
import com.zalvara.android.data.preference.PreferenceManager
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase.SceneFinder

class EventAcceptedViewFactory : SceneFinder<AcceptedViewState> {
    override fun find(
        context: Context,
        viewState: AcceptedViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        val binding = CarouselEventBinding.inflate(
            LayoutInflater.from(context),
            sceneRoot,
            false
        )
        // The string's format argument is filled with the value
        // PreferenceManager.getHeSheUpperCasePartner returns for this context.
        binding.message = context.getString(
            R.string.carousel_cta_event_accepted_by_profile,
            PreferenceManager.getHeSheUpperCasePartner(context)
        )
        return binding
    }


}
