/*
 * Builds the contact button scene for an AccessViewState. Each tap starts the button animation
 * under the shared AnimationLock and calls viewState.connect from the lambda passed to
 * startAnimation. It uses the same flow as AnimatedConnectBinder with a different state type.
 */
package app.relationship

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import binding.ContactButtonBinding as AnimatedCtaBinding
import app.carousel.state.AccessViewState
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase
import relationship.scene.AnimationLock

class AnimatedDeclineBinder(
	private val animationLock: AnimationLock
)  : RelationshipSceneBase.SceneFinder<AccessViewState> {

	private var clicked: Boolean = false

	override fun find(
		context: Context,
		viewState: AccessViewState,
		sceneRoot: ViewGroup
	): ViewDataBinding {
		val binding = AnimatedCtaBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
		// The listener captures this binding and this state, so every inflated button reports to
		// the state it was built for.
		binding.button.setOnClickListener {  onConnectClick(binding, viewState) }
		return binding
	}

	private fun onConnectClick(ctaBinding: AnimatedCtaBinding, viewState: AccessViewState) {
		clicked = true
		ctaBinding.startAnimation(true, animationLock) { viewState.connect() }
	}
}
