/*
 * Builds the connect scene for an AccessViewState, choosing one of two layouts by the state's
 * accessType. Both branches bind the same state and an identical listener. That listener
 * constructs SoundUtils with the connect sound and then calls viewState.connect(). Only the
 * inflated layout differs.
 */
package app.carousel.factory

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.ConnectViewBinding
import app.binding.RecentlyJoinedViewBinding
import app.carousel.state.AccessViewState
import com.patelshaadi.android.R
import com.zalvara.android.ui.relationship.AccessType
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase.SceneFinder
import com.zalvara.android.utils.SoundUtils

class RecentlyJoinedViewFactory : SceneFinder<AccessViewState> {
    override fun find(
        context: Context,
        viewState: AccessViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        // This is an identity comparison. It matches only when accessType holds that exact
        // RECENTLY_JOINED instance.
        if (viewState.accessType === AccessType.RECENTLY_JOINED) {
            // Reached for RECENTLY_JOINED: this inflates the recently-joined layout, detached from
            // sceneRoot, which only lends layout parameters.
            val binding = RecentlyJoinedViewBinding.inflate(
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
        } else {
            // Every other accessType value falls here and gets the standard ConnectViewBinding,
            // the same layout ConnectViewFactory inflates. A change to the listener must be made
            // in both branches to keep them alike.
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
}
