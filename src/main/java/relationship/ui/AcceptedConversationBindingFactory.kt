package relationship.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.AcceptedConversationBinding
import app.carousel.state.AcceptedViewState
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase

class AcceptedConversationBindingFactory : RelationshipSceneBase.SceneFinder<AcceptedViewState> {
    /**
     * The text is the same for every accepted state; unlike AcceptedMemberViewFactory, the access
     * type is never checked.
     */
    override fun find(context: Context, viewState: AcceptedViewState, sceneRoot: ViewGroup): ViewDataBinding {
        val bind = AcceptedConversationBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        bind.message = "Accepted Member. Start a conversation"

        return bind
    }
}
