/*
 * Builds the message view shown for a blocked partner profile; viewState is not read.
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
import carousel.BlockedViewState

class BlockedEventBinder : ViewFactory<BlockedViewState> {
    override fun find(
        context: Context,
        viewState: BlockedViewState,
        sceneRoot: ViewGroup,
    ): ViewDataBinding {
        // attachToRoot is false, so the view is returned unattached and sceneRoot only supplies
        // layout parameters.
        val binding = EventMessageBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        // The blocked-event string takes one format argument, the value of
        // PreferenceManager.getHeSheUpperCasePartner for this context.
        binding.setMessage(
            context.getString(
                R.string.carousel_event_profile_blocked,
                PreferenceManager.getHeSheUpperCasePartner(context),
            )
        )
        return binding
    }
}
