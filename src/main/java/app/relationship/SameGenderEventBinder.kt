/*
 * Builds the fixed message view for the same-gender case; neither the state nor any preference is
 * read.
 */
package app.relationship

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.patelshaadi.android.R
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase.SceneFinder as ViewFactory
import binding.EventMessageBinding
import app.carousel.state.SameGenderViewState

class SameGenderEventBinder : ViewFactory<SameGenderViewState> {
    override fun find(
        context: Context,
        viewState: SameGenderViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        // attachToRoot is false, so the view is returned unattached to sceneRoot.
        val binding = EventMessageBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        // The string takes no format arguments, so the message is the same for every state.
        binding.setMessage(context.getString(R.string.carousel_event_same_gender))
        return binding
    }
}
