/*
 * Builds a status-text view for a hidden-member state. It inflates the layout detached from the
 * scene root and sets the hidden-member header from resources as its only content.
 */
package app.relationship.cta

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.StatusTextBinding
import app.carousel.state.BasicViewState2
import com.patelshaadi.android.R
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase

class HiddenMemberViewFactory: RelationshipSceneBase.SceneFinder<BasicViewState2> {
    override fun find(
        context: Context,
        viewState: BasicViewState2,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        val inflater = LayoutInflater.from(context)
        val binding = StatusTextBinding.inflate(
            inflater,
            sceneRoot,
            false
        )
        // The view state is not consulted; every hidden-member state yields the same label.
        binding.statusText = context.getString(R.string.cta_header_member_hidden)
        return binding
    }
}
