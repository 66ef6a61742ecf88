package relationship.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.AcceptedConversationBinding
import app.carousel.state.HiddenProfileViewState
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase

/**
 * Same hidden-profile title as HiddenProfileSceneFactory, shown on the conversation layout instead
 * of the member layout.
 */
class HiddenProfileAltSceneFactory : RelationshipSceneBase.SceneFinder<HiddenProfileViewState> {

    override fun find(context: Context, viewState: HiddenProfileViewState, sceneRoot: ViewGroup): ViewDataBinding {
        return AcceptedConversationBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
            setTitle("Your profile is currently hidden")
        }
    }
}
