/*
 * Builds the declined-member layout for a DeclinedMemberViewState, unattached to sceneRoot. It
 * binds both the state and the gender flag, so the layout can vary with the current user's gender.
 */
package relationship.scene2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.DeclinedMemberBinding
import app.carousel.state.DeclinedMemberViewState
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase.SceneFinder

class ReceivedInvitationSceneFactory(
    private val male: Boolean
) : SceneFinder<DeclinedMemberViewState> {
    override fun find(context: Context, viewState: DeclinedMemberViewState, sceneRoot: ViewGroup): ViewDataBinding =
        DeclinedMemberBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
            setViewState(viewState)
            setIsMale(male)
        }
}
