/*
 * Builds a status-text view for a basic view state. The label is the cancelled-member header from
 * resources, and the view state is not passed to the binding.
 */
package app.relationship.cta

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.StatusTextBinding
import app.carousel.state.BasicViewState
import com.patelshaadi.android.R
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase

class CancelledMemberViewFactory : RelationshipSceneBase.SceneFinder<BasicViewState> {
    override fun find(
        context: Context,
        viewState: BasicViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        val inflater = LayoutInflater.from(context)
        val binding = StatusTextBinding.inflate(
            inflater,
            sceneRoot,
            false
        )
        // The text is resolved through the given context, so it follows that context's locale and
        // configuration.
        binding.statusText = context.getString(R.string.cta_header_cancelled_member)
        return binding
    }
}
