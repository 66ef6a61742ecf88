/*
 * Inflates a message card for a cancelled request, without attaching it to `sceneRoot`. Its text
 * is two resource strings joined by a newline: a cancellation line picked by `isMale`, then the
 * line saying the member cannot be contacted.
 */
package app.inbox.cta

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.patelshaadi.android.R
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase.SceneFinder
import app.carousel.state.CancelledViewState
import app.binding.MessageBinding

class CancelledRequestFinder(
        private val isMale: Boolean,
        private val isEnabled: Boolean
) : SceneFinder<CancelledViewState> {

    override fun find(context: Context, viewState: CancelledViewState, sceneRoot: ViewGroup): ViewDataBinding {
        return MessageBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
            val requested = context.getString(if (isMale) R.string.she_cancelled_her_request else R.string.he_cancelled_his_request)
            val contact = context.getString(R.string.member_cannot_be_contacted)
            setMessage("$requested\n$contact")
            setViewState(viewState)
            // `isEnabled` is passed straight through as the hide-contact flag.
            setHideContact(isEnabled)
        }
    }
}
