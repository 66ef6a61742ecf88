/*
 * Builds the large or small call-to-action scene for a ConnectSendConfirmState and can animate its
 * three option icons in. find inflates the layout chosen by isLarge, binds state and handlers on
 * it, and stores it in the binding field. Only after that does it run the animation, which reads
 * that field. The small layout also gets a contact label derived from showCta and a message
 * handler.
 */
package app.relationship

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import androidx.databinding.ViewDataBinding
import app.binding.CtaLargeBinding
import app.binding.CtaSmallBinding
import app.carousel.state.ConnectSendConfirmState
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase
import p7.d_2

class AnimatedCtaBinder(
	private val animateCta: Boolean,
	private val isLarge: Boolean,
	val showCta: Boolean
) : RelationshipSceneBase.SceneFinder<ConnectSendConfirmState> {

	/**
	 * Holds the most recent binding from find; reading it before find has run throws, so
	 * animateCtaButtons must stay after the assignment.
	 */
	lateinit var binding: ViewDataBinding

	override fun find(
		context: Context,
		viewState: ConnectSendConfirmState,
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

        if (animateCta) {
            // Runs only after binding has been assigned in either branch above.
            animateCtaButtons()
        }

		return binding
	}

	private fun animateCtaButtons() {
		// Exactly one of these checks matches, since find assigns either a large or a small
		// binding.
		if (binding is CtaLargeBinding) {
			(binding as CtaLargeBinding).animateLargeCta()
		}
		if (binding is CtaSmallBinding) {
			(binding as CtaSmallBinding).animateSmallCta()
		}
	}

	fun CtaSmallBinding.animateSmallCta() {
		val optionIcons = arrayOf(
			ctaWhatsapp,
			ctaWriteMessage,
			ctaViewContact
		)
		// Icons start fully transparent so they stay hidden until the d_2 chain below runs on
		// them.
		optionIcons.forEach { it.alpha = 0f }

		d_2.h(
			ctaWriteMessage,
			ctaWhatsapp,
			ctaViewContact
		).s(0f, 1f)
			.a(1f)
			.e(400)
			.x(500)
			.k(OvershootInterpolator())
			.f()
			.x(300)
			.w()
	}

	/**
	 * Same steps as animateSmallCta, applied to the large layout's icons of the same names.
	 */
	fun CtaLargeBinding.animateLargeCta() {
		val optionIcons = arrayOf(
			ctaWhatsapp,
			ctaWriteMessage,
			ctaViewContact
		)
		optionIcons.forEach { it.alpha = 0f }

		d_2.h(
			ctaWriteMessage,
			ctaWhatsapp,
			ctaViewContact
		).s(0f, 1f)
			.a(1f)
			.e(400)
			.x(500)
			.k(OvershootInterpolator())
			.f()
			.x(300)
			.w()
    }
}
