/*
 * Builds the view telling viewers that their profile is hidden, by inflating AcceptedMemberBinding
 * and setting a fixed title on it.
 */
package relationship.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.AcceptedMemberBinding
import app.carousel.state.BasicViewState2
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase

class HiddenProfileSceneFactory : RelationshipSceneBase.SceneFinder<BasicViewState2> {

    override fun find(context: Context, viewState: BasicViewState2, sceneRoot: ViewGroup): ViewDataBinding {
        // Inflation leaves the view detached, with sceneRoot lending only layout parameters.
        return AcceptedMemberBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
            setTitle("Your profile is currently hidden")
        }
    }
}
