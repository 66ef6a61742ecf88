/*
 * Inflates the connect button for a CtaViewState and gives the layout the state for its data
 * bindings. Taps go to the connect call on the state's view model.
 */
package app.relationship

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.ConnectButtonBinding
import app.carousel.state.CtaViewState
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase

class ConnectStateBinder : RelationshipSceneBase.SceneFinder<CtaViewState> {

	override fun find(
		context: Context,
		viewState: CtaViewState,
		sceneRoot: ViewGroup
	): ViewDataBinding {
		val binding = ConnectButtonBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
		binding.viewState = viewState
		binding.connectButton.setOnClickListener { viewState.viewModel.connect() }
		return binding
	}
}
