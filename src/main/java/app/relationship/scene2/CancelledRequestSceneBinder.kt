/*
 * Builds the scene shown when a request was cancelled. It inflates MessageSceneBinding, picks a
 * title by the viewer's gender, adds a shared subtitle, and binds the view state and whether
 * actions show.
 */
package app.relationship.scene2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.MessageSceneBinding
import app.carousel.state.CancelledViewState
import com.patelshaadi.android.R
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase

class CancelledRequestSceneBinder(
    private val maleUser: Boolean,
    private val isMembershipAlive: Boolean
) :
    RelationshipSceneBase.SceneFinder<CancelledViewState> {
    override fun find(
        context: Context,
        viewState: CancelledViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {

        // Passing false for attach means sceneRoot only supplies layout parameters. Adding the
        // view to the hierarchy is left to the caller.
        val binding = MessageSceneBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
        val messageTitle: String
        val messageSubTitle: String
        // The title names the other member, so a male viewer gets "she…" and a female viewer gets
        // "he…".
        if (maleUser) {
            messageTitle = context.getString(R.string.she_cancelled_her_request)
            messageSubTitle =
                context.getString(R.string.member_cannot_be_contacted)
        } else {
            messageTitle = context.getString(R.string.he_cancelled_his_request)
            messageSubTitle =
                context.getString(R.string.member_cannot_be_contacted)
        }
        // The newline puts the title and subtitle on separate lines of one text.
        binding.message = messageTitle + "\n" + messageSubTitle
        binding.viewState = viewState
        // Actions show only while the viewer's membership is alive.
        binding.isShowActions = isMembershipAlive
        return binding
    }
}
