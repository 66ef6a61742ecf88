/*
 * Builds a banner view for a declined-invitation state: find inflates DeclineBannerBinding and
 * binds the DeclinedMemberViewState to it.
 */
package relationship.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.DeclineBannerBinding
import app.carousel.state.DeclinedMemberViewState
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase

class DeclinedInvitationStateSceneFactory : RelationshipSceneBase.SceneFinder<DeclinedMemberViewState> {

    override fun find(context: Context, viewState: DeclinedMemberViewState, sceneRoot: ViewGroup): ViewDataBinding {
        // Unlike the titled variant, this layout receives the whole state, and it is inflated
        // detached from sceneRoot.
        return DeclineBannerBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
            setViewState(viewState)
        }
    }
}
