package app.relationship.scene2

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.carousel.state.AcceptedViewState
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase

/**
 * Shows an accepted connection by reusing SceneBinder's default contact-scene inflation, with no
 * extra fields set here.
 */
class DefaultSceneBinder : RelationshipSceneBase.SceneFinder<AcceptedViewState>, SceneBinder {
    override fun find(
        context: Context,
        viewState: AcceptedViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        return inflateSceneBinding(context, sceneRoot, viewState)
    }
}
