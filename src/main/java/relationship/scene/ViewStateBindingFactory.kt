/*
 * Inflates one of three connect layouts from a ConnectViewState and wires the connect button. find
 * checks, in order, whether a connect was sent, whether it was accepted, or neither, and returns
 * the first matching layout unattached to sceneRoot. Only the button layout gets a listener. That
 * listener calls connect on the state and disables the button for one second so that rapid repeat
 * taps do not send duplicates.
 */
package relationship.scene

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.ConnectAcceptedBinding
import app.binding.ConnectButtonBinding
import app.binding.ConnectSentBinding
import app.carousel.state.ConnectViewState
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase

internal class ViewStateBindingFactory(male: Boolean) : RelationshipSceneBase.SceneFinder<ConnectViewState> {

    override fun find(context: Context, viewState: ConnectViewState, sceneRoot: ViewGroup): ViewDataBinding {
        when {
            // isConnectSent is checked first, so a state where both flags are true shows the sent
            // layout.
            viewState.isConnectSent -> {
                return ConnectSentBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                    setViewState(viewState)
                }
            }

            viewState.isConnectAccepted -> {
                return ConnectAcceptedBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                    setViewState(viewState)
                }
            }

            else -> return ConnectButtonBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                setViewState(viewState)
                // The listener captures the viewState that was current at inflation time, not any
                // later state.
                connectButton.setOnClickListener { view ->
                    onClick(viewState, view)
                }
            }
        }
    }

    private fun ConnectButtonBinding.onClick(viewState: ConnectViewState, view: View) {
        // connect runs before the button is disabled. The button comes back after 1000 ms whatever
        // the outcome, because the posted runnable runs on the view's handler without checking
        // state.
        viewState.connect()
        connectButton.isEnabled = false
        connectButton.postDelayed({ connectButton.isEnabled = true }, 1000)
    }

    /**
     * Delegates to the SceneFinder default implementation.
     */
    override fun findCached(context: Context, viewState: ConnectViewState, sceneRoot: ViewGroup): ViewDataBinding {
        return super.findCached(context, viewState, sceneRoot)
    }
}
