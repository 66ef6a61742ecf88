/*
 * Builds the scene for a BlockedState on the shared CarouselEventBinding layout, binding only a
 * message about the hidden profile.
 */
package app.carousel.factory

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.CarouselEventBinding
import app.carousel.state.BlockedState
import com.patelshaadi.android.R
import com.zalvara.android.data.preference.PreferenceManager
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase.SceneFinder

class EventHiddenViewFactory(isMale: Boolean) :
    SceneFinder<BlockedState> {
    override fun find(
        context: Context,
        viewState: BlockedState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        val binding = CarouselEventBinding.inflate(
            LayoutInflater.from(context),
            sceneRoot,
            false
        )
        // Unlike the other event factories, this string takes two format arguments, filled in
        // order by getHeSheUpperCasePartner and then getHisHerPartner. Swapping them would put
        // each value in the other's position.
        binding.message =
            context.getString(
                R.string.carousel_event_profile_hidden,
                PreferenceManager.getHeSheUpperCasePartner(context),
                PreferenceManager.getHisHerPartner(context)
            )
        return binding
    }
}
