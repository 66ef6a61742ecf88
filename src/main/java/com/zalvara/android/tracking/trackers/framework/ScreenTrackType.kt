package com.zalvara.android.tracking.trackers.framework

/** The point in a screen's life a screen event reports. */
enum class ScreenTrackType { CREATED }
