/*
 * Builds the large or small call-to-action scene for an AcceptedChatViewState, with the same
 * binding steps as AnimatedCtaBinder but no entrance animation. The large layout receives the
 * state plus WhatsApp and contact handlers. The small one also receives a contact label derived
 * from showCta and a message handler.
 */
package app.relationship

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.CtaLargeBinding
import app.binding.CtaSmallBinding
import app.carousel.state.AcceptedChatViewState
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase

class CtaBinder(
	private val isLarge: Boolean,
	val showCta: Boolean
) : RelationshipSceneBase.SceneFinder<AcceptedChatViewState> {

	/**
	 * Replaced on every find call, so it always refers to the last layout built.
	 */
	lateinit var binding: ViewDataBinding

	override fun find(
		context: Context,
		viewState: AcceptedChatViewState,
		sceneRoot: ViewGroup
	): ViewDataBinding {
		if (isLarge) {
			binding = CtaLargeBinding.inflate(LayoutInflater.from(context), sceneRoot, false)

			(binding as CtaLargeBinding).bindState(viewState)
			(binding as CtaLargeBinding).bindWhatsappHandler(viewState)
			(binding as CtaLargeBinding).bindContactHandler(viewState)
		} else {
			binding = CtaSmallBinding.inflate(LayoutInflater.from(context), sceneRoot, false)

			(binding as CtaSmallBinding).bindContactLabel(getContactDirectlyLabel(context, showCta))
			(binding as CtaSmallBinding).bindState(viewState)
			(binding as CtaSmallBinding).bindWhatsappHandler(viewState)
			(binding as CtaSmallBinding).bindContactHandler(viewState)
			(binding as CtaSmallBinding).bindMessageHandler(viewState)
		}

		return binding
	}
}
