/*
 * Builds the scene for a DeclinedState on the shared CarouselEventBinding layout, binding a
 * decline message and nothing else. The view stays detached from sceneRoot.
 */
package app.carousel.factory

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.CarouselEventBinding
import app.carousel.state.DeclinedState
import com.patelshaadi.android.R
import com.zalvara.android.data.preference.PreferenceManager
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase.SceneFinder

class EventDeclinedViewFactory(isMale: Boolean) : SceneFinder<DeclinedState> {
    override fun find(
        context: Context,
        viewState: DeclinedState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        val binding = CarouselEventBinding.inflate(
            LayoutInflater.from(context),
            sceneRoot,
            false
        )
        // getHeSheUpperCasePartner supplies the format argument. The cancelled and accepted
        // factories follow the same pattern and differ only in the string resource.
        binding.message =
            context.getString(
                R.string.carousel_event_profile_declined,
                PreferenceManager.getHeSheUpperCasePartner(context)
            )
        return binding
    }
}
