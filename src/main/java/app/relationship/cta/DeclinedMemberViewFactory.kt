/*
 * Builds a status-text view for a declined-member state. The label is the declined-member header
 * from resources. Neither the view state nor the constructor flag affects the result.
 */
package app.relationship.cta

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.StatusTextBinding
import app.carousel.state.DeclinedMemberViewState
import com.patelshaadi.android.R
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase

class DeclinedMemberViewFactory(experimentEnabled: Boolean) : RelationshipSceneBase.SceneFinder<DeclinedMemberViewState> {
    override fun find(
        context: Context,
        viewState: DeclinedMemberViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        val inflater = LayoutInflater.from(context)
        val binding = StatusTextBinding.inflate(
            inflater,
            sceneRoot,
            false
        )
        // The string is looked up through the supplied context, so it follows that context's
        // locale.
        binding.statusText = context.getString(R.string.cta_header_declined_member)
        return binding
    }
}
