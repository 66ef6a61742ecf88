/*
 * Builds the connect/ignore action bar for a stacked card, choosing the plain or tip layout from
 * showTip. Both buttons report CONNECT or IGNORE through the optional callback. The binding is
 * inflated with attachToRoot false and returned.
 */
package app.relationship.scene

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.ConnectIgnoreBinding
import app.binding.ConnectIgnoreTipBinding
import app.carousel.state.ConnectViewState
import com.zalvara.android.feature.matches_stack.presentation.matches_stack_component.fragment.InternalStackCardAction
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase

class StackCardSceneFinder(
    private val clickListener: ((InternalStackCardAction) -> Unit)?
) : RelationshipSceneBase.SceneFinder<ConnectViewState> {


    override fun find(
        context: Context,
        viewState: ConnectViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding{
        val binding: ViewDataBinding
        // showTip false gives the plain layout; true gives the tip layout, whose free-access
        // checkbox gets no listener here, unlike in AccessSceneFinder.
        if (!viewState.showTip) {
            binding =
                ConnectIgnoreBinding.inflate(
                    LayoutInflater.from(context),
                    sceneRoot,
                    false
                )

            binding.connectButton.setOnClickListener(::onConnectClick)
            binding.ignoreButton.setOnClickListener(::onIgnoreClick)
        } else {
            binding =
                ConnectIgnoreTipBinding.inflate(
                    LayoutInflater.from(context),
                    sceneRoot,
                    false
                )

            // Both handler pairs send the same actions; with a null clickListener every click is
            // ignored.
            binding.connectButton.setOnClickListener(::onConnectClickSecondary)
            binding.ignoreButton.setOnClickListener(::onIgnoreClickSecondary)
        }

        return binding
    }


    private fun onConnectClick(view: View) {
        clickListener?.invoke(InternalStackCardAction.CONNECT)
    }

    private fun onIgnoreClick(view: View) {
        clickListener?.invoke(InternalStackCardAction.IGNORE)
    }

    private fun onConnectClickSecondary(view: View) {
        clickListener?.invoke(InternalStackCardAction.CONNECT)
    }

    private fun onIgnoreClickSecondary(view: View) {
        clickListener?.invoke(InternalStackCardAction.IGNORE)
    }

}
