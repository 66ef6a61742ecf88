/*
 * Builds the accepted-chat layout for an accept state and hands the whole state to the layout, so
 * its bound expressions, not Kotlin code, decide what is displayed.
 */
package relationship.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.AcceptedChatWithViewStateBinding
import app.carousel.state.AcceptViewState
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase

/**
 * Scene to show for an accept state without celebration.
 */
class AcceptedViewStateViewFactory : RelationshipSceneBase.SceneFinder<AcceptViewState> {

    override fun find(context: Context, viewState: AcceptViewState, sceneRoot: ViewGroup): ViewDataBinding {

        val bind = AcceptedChatWithViewStateBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        // The same state object is set on both layout variables, viewState and accept, so each
        // expression in the layout reads the same instance.
        bind.viewState = viewState
        bind.accept = viewState

        return bind
    }
}
