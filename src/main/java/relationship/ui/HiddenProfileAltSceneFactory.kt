/*
 * Builds the view for a hidden-profile state: find inflates the AcceptedMemberBinding layout and
 * sets a fixed title on it.
 */
package relationship.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.AcceptedMemberBinding
import app.carousel.state.BasicViewState2
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase

class HiddenProfileAltSceneFactory : RelationshipSceneBase.SceneFinder<BasicViewState2> {

    override fun find(context: Context, viewState: BasicViewState2, sceneRoot: ViewGroup): ViewDataBinding {
        // The view is not attached to sceneRoot, and each call produces a new binding.
        return AcceptedMemberBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
            setTitle("Your profile is currently hidden")
        }
    }
}
