/*
 * Inflates InflatedCardBinding for a state that satisfies four state interfaces at once, binding
 * the same object to four layout variables, and optionally runs CardAnimator on the result.
 * inflateBinding is the internal entry point and simply delegates to the private bindAndInflate.
 */
package com.zalvara.android.ui.relationship.views

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.binding.InflatedCardBinding
import app.carousel.state.CtaViewState as BaseViewState
import app.carousel.state.ContactAwareState
import app.carousel.state.ImageAwareState
import app.carousel.state.MembershipAwareState
import relationship.binding.CardAnimator

/**
 * The where clause requires T to be a CtaViewState (imported as BaseViewState) plus membership-,
 * contact- and image-aware, so one object can fill every variable bindAndInflate sets.
 */
internal fun <T> inflateBinding(context: Context,
                                          group: ViewGroup,
                                          male: Boolean,
                                          animate: Boolean,
                                          whatsappCta: Boolean,
                                          viewState: T
): InflatedCardBinding where T : BaseViewState, T : MembershipAwareState, T : ContactAwareState, T : ImageAwareState {
   return bindAndInflate(context, group, male, animate, whatsappCta, viewState)
}

/**
 * The view is inflated unattached under group, so the caller must add it.
 */
private fun <T> bindAndInflate(context: Context,
                                 group: ViewGroup,
                                 male: Boolean,
                                 animate: Boolean,
                                 whatsappCta: Boolean,
                                 viewState: T
): InflatedCardBinding where T : BaseViewState, T : MembershipAwareState, T : ContactAwareState, T : ImageAwareState {

   val binding = InflatedCardBinding.inflate(LayoutInflater.from(context), group, false)
   // The same object goes into all four variables, each typed by a different interface it
   // implements.
   binding.membershipState = viewState
   binding.viewState = viewState
   binding.imageState = viewState
   binding.contactState = viewState
   binding.whatsappCta = whatsappCta
   binding.male = male

   // Animation starts only after every variable has been set and before the binding is returned,
   // so it runs on a fully bound card.
   if (animate) CardAnimator.animate(binding)

   return binding
}
