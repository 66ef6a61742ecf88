/*
 * Chooses between two connect layouts for a ConnectViewState. The showTip flag decides which one
 * is inflated, and both bindings receive the same view state before being returned.
 */
package relationship.scene

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.ConnectTipViewBinding
import app.binding.ConnectViewBinding
import app.carousel.state.ConnectViewState
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase

class CtaSceneFinder : RelationshipSceneBase.SceneFinder<ConnectViewState> {
    override fun find(
        context: Context,
        viewState: ConnectViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        // The tip variant is used only while showTip is true. A false value always yields the
        // plain connect layout.
        return if (viewState.showTip) {

            ConnectTipViewBinding.inflate(LayoutInflater.from(context), sceneRoot, false).also {
                it.viewState = viewState
            }
        } else {
            ConnectViewBinding.inflate(LayoutInflater.from(context), sceneRoot, false).also {
                it.viewState = viewState
            }
        }
    }


}
