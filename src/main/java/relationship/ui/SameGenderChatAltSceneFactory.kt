/*
 * Builds the view for a same-gender chat state: find inflates AcceptedMemberBinding and takes its
 * title from a string resource rather than a literal.
 */
package relationship.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.AcceptedMemberBinding
import app.carousel.state.SameGenderViewState
import com.patelshaadi.android.R
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase

class SameGenderChatAltSceneFactory : RelationshipSceneBase.SceneFinder<SameGenderViewState> {

    override fun find(context: Context, viewState: SameGenderViewState, sceneRoot: ViewGroup): ViewDataBinding {
        return AcceptedMemberBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
            // getString resolves through the passed context, so the text follows that context's
            // resources and locale.
            setTitle(context.getString(R.string.chat_msg_to_same_gender))
        }
    }
}
