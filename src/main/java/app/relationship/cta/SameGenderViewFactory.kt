/*
 * Builds a status-text view for a same-gender state. It inflates the layout detached from the
 * scene root and sets a single fixed label.
 */
package app.relationship.cta

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.StatusTextBinding
import app.carousel.state.SameGenderViewState
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase

class SameGenderViewFactory : RelationshipSceneBase.SceneFinder<SameGenderViewState> {
    override fun find(
            context: Context,
            viewState: SameGenderViewState,
            sceneRoot: ViewGroup
    ): ViewDataBinding {
        val inflater = LayoutInflater.from(context)
        val binding =
                StatusTextBinding.inflate(
                        inflater,
                        sceneRoot,
                        false
                )
        // The label is a literal rather than a resource, so it is the same in every locale, and
        // the view state is ignored.
        binding.statusText = "Same Gender"
        return binding
    }
}
