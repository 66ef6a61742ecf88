package com.zalvara.android.feature.matches_stack.usecase.matches_swipe_paradigm_view_tracking

/** Moves between the matches list and the swipe stack, tracked by name. */
enum class Events { switch_to_stack }
