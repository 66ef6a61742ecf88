/*
 * Provides the scene for a declined state as plain status text. find inflates a new status-text
 * binding each time, with sceneRoot used only for layout parameters since attachToRoot is false.
 */
package app.relationship.cta

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.carousel.state.DeclinedState
import app.binding.StatusTextBinding
import com.patelshaadi.android.R
import com.zalvara.android.data.preference.PreferenceManager
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase

class DeclinedCarouselViewFactory(isMale: Boolean) :
    RelationshipSceneBase.SceneFinder<DeclinedState> {
    /**
     * This method is used to provide a scene each time
     * view state gets changed
     */
    override fun find(
        context: Context,
        viewState: DeclinedState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        val binding = StatusTextBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        // The declined message takes a single format argument from
        // PreferenceManager.getHeSheUpperCasePartner, so the text is built anew from that call at
        // each inflation.
        binding.statusText = context.getString(
            R.string.carousel_event_profile_declined,
            PreferenceManager.getHeSheUpperCasePartner(context)
        )
        return binding

    }
}
