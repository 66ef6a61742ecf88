/*
 * Builds the plain scene for a BasicViewState by inflating its layout, without attaching it to
 * sceneRoot, and binding only the view state.
 */
package relationship.scene2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.PlainBinding
import app.carousel.state.BasicViewState
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase.SceneFinder

class PlainSceneFactory : SceneFinder<BasicViewState> {
    override fun find(context: Context, viewState: BasicViewState, sceneRoot: ViewGroup): ViewDataBinding =
        PlainBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
            setViewState(viewState)
        }
}
