package com.zalvara.android.feature.matches_stack.presentation.matches_stack_component.fragment

/** The stack card's own CTA buttons. */
enum class InternalStackCardAction { CONNECT, IGNORE }
