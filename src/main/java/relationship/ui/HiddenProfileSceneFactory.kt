package relationship.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.AcceptedMemberBinding
import app.carousel.state.HiddenProfileViewState
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase

class HiddenProfileSceneFactory : RelationshipSceneBase.SceneFinder<HiddenProfileViewState> {

    override fun find(context: Context, viewState: HiddenProfileViewState, sceneRoot: ViewGroup): ViewDataBinding {
        // Inflated without attaching; sceneRoot only provides layout params. The title text is
        // shared with HiddenProfileAltSceneFactory.
        return AcceptedMemberBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
            setTitle("Your profile is currently hidden")
        }
    }
}
