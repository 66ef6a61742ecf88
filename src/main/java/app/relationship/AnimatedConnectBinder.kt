/*
 * Builds the contact button scene for a BasicViewState. A tap starts the button's animation under
 * the shared AnimationLock, and viewState.connect runs from the lambda handed to startAnimation.
 */
package app.relationship

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import binding.ContactButtonBinding as AnimatedCtaBinding
import app.carousel.state.BasicViewState
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase
import relationship.scene.AnimationLock

class AnimatedConnectBinder(
	private val animationLock: AnimationLock
) : RelationshipSceneBase.SceneFinder<BasicViewState> {

	private var clicked: Boolean = false

	override fun find(
		context: Context,
		viewState: BasicViewState,
		sceneRoot: ViewGroup
	): ViewDataBinding {
		val binding = AnimatedCtaBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
		// The listener captures this binding and this view state, so each inflated button calls
		// back to the state it was built for.
		binding.button.setOnClickListener { onConnectClick(binding, viewState) }
		return binding
	}

	private fun onConnectClick(ctaBinding: AnimatedCtaBinding, viewState: BasicViewState) {
		clicked = true
		ctaBinding.startAnimation(true, animationLock) { viewState.connect() }
	}
}
