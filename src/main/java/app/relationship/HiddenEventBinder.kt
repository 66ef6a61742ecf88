/*
 * Builds the message view shown for a hidden partner profile; viewState is not read.
 */
package app.relationship

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.patelshaadi.android.R
import com.zalvara.android.data.preference.PreferenceManager
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase.SceneFinder as ViewFactory
import binding.EventMessageBinding
import app.carousel.state.BlockedState

class HiddenEventBinder : ViewFactory<BlockedState> {
    override fun find(
        context: Context,
        viewState: BlockedState,
        sceneRoot: ViewGroup,
    ): ViewDataBinding {
        // attachToRoot is false, so the view is returned unattached and sceneRoot only supplies
        // layout parameters.
        val binding = EventMessageBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        // The hidden-event string takes two format arguments in order: getHeSheUpperCasePartner,
        // then getHisHerPartner, both read from PreferenceManager.
        binding.setMessage(
            context.getString(
                R.string.carousel_event_profile_hidden,
                PreferenceManager.getHeSheUpperCasePartner(context),
                PreferenceManager.getHisHerPartner(context),
            )
        )
        return binding
    }
}
