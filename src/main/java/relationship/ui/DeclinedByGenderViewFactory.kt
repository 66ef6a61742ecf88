/*
 * Builds the accepted-member scene for a declined state, choosing the pronoun in its message from
 * the gender given at construction.
 */
package relationship.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.AcceptedMemberBinding
import app.carousel.state.DeclinedState
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase

class DeclinedByGenderViewFactory(private val memberGender: GenderEnum) : RelationshipSceneBase.SceneFinder<DeclinedState> {
    override fun find(context: Context, viewState: DeclinedState, sceneRoot: ViewGroup): ViewDataBinding {
        val bind = AcceptedMemberBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        // The pronoun is the opposite of the given gender: FEMALE yields "He Declined your
        // Invitation", and any other value yields "She Declined your Invitation".
        bind.message = (if (memberGender == GenderEnum.FEMALE) "He" else "She") + " Declined your Invitation"

        return bind
    }
}
