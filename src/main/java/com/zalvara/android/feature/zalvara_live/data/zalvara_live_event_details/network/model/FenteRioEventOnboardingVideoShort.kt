/*
 * A short onboarding video with no thumbnail; it is also Serializable, for Intent or Bundle
 * extras.
 */
package com.zalvara.android.feature.zalvara_live.data.zalvara_live_event_details.network.model

data class FenteRioEventOnboardingVideoShort(val title: String, val videoUrl: String) : java.io.Serializable
