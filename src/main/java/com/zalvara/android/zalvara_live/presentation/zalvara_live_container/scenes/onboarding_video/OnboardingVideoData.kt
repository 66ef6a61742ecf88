package com.zalvara.android.zalvara_live.presentation.zalvara_live_container.scenes.onboarding_video

/** An onboarding video the event screen plays: its thumbnail and its video. */
data class OnboardingVideoData(val thumbnailUrl: String?, val videoUrl: String) : java.io.Serializable
