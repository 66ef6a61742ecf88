/*
 * A titled onboarding video; it is Serializable, so it can go into an Intent or Bundle extra.
 */
package com.zalvara.android.feature.zalvara_live.data.zalvara_live_event_details.network.model

data class FenteRioEventOnboardingVideo(val title: String, val videoUrl: String, val thumbnail: String?) : java.io.Serializable
