/*
 * Chooses and inflates one of three data-binding layouts for a connect state, and hands the state
 * to the binding so the layout renders from it. The scene base calls find whenever it needs a
 * view, and nothing is kept between calls.
 */
package relationship.scene

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.ConnectAcceptedBinding as ConnectedViewBinding
import app.binding.ConnectButtonBinding as ContactStateBinding
import app.binding.ConnectSentBinding as SendConfirmBinding
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase
import app.carousel.state.ConnectViewState

/**
 *  Binder for ConnectViewState [Connect| ContactView]
 *
 */
class ContactStateBinder(isFemale: Boolean):RelationshipSceneBase.SceneFinder<ConnectViewState>{
    override fun find(
        context: Context,
        viewState: ConnectViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        // The first true branch wins, so a state with both isConnectAccepted and isConnectSent set
        // gets the accepted layout.
        return when {
            viewState.isConnectAccepted -> { // Connect View
                // attachToRoot is false, so the view comes back unattached and the caller adds it;
                // sceneRoot only supplies the layout parameters.
                ConnectedViewBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                    this.viewState = viewState
                }
            }
            viewState.isConnectSent -> { // Send Confirm View
                SendConfirmBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                    this.viewState = viewState
                }
            }
            else -> { // Default contact state
                ContactStateBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                    this.viewState = viewState
                }
            }
        }
    }
}
