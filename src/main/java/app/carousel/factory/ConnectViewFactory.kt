/*
 * Builds the connect scene for a ConnectViewState. find inflates ConnectViewBinding, gives it the
 * state and a listener, and returns it. Pressing connect constructs SoundUtils with the connect
 * sound, then calls viewState.connect().
 */
package app.carousel.factory

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.ConnectViewBinding
import app.carousel.state.ConnectViewState
import com.patelshaadi.android.R
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase.SceneFinder
import com.zalvara.android.utils.SoundUtils

class ConnectViewFactory : SceneFinder<ConnectViewState> {
    override fun find(
        context: Context,
        viewState: ConnectViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        // Passing false keeps the view detached from sceneRoot, which only supplies its layout
        // parameters.
        val binding = ConnectViewBinding.inflate(
            LayoutInflater.from(context),
            sceneRoot,
            false
        )
        binding.viewState = viewState
        binding.listener = object : ConnectListener {
            override fun onConnect() {
                SoundUtils(context, R.raw.connect_button_sound)
                viewState.connect()
            }
        }
        return binding
    }
}
