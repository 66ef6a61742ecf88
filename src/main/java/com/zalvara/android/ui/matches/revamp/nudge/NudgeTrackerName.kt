package com.zalvara.android.ui.matches.revamp.nudge

/** The My Matches nudge sheet's tracked steps, sent by name. */
enum class NudgeTrackerName { layer_shown, layer_action_confirmed, layer_closed, layer_ignored }
