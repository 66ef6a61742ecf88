/*
 * Network shape of the profile's lorreDor option: one flag saying whether profile photos are
 * blurred.
 */
package com.zalvara.android.feature.profile_photo_gamification.data.profile_photo_gamification.repository.network.model

data class ProfileLorreDorNetworkModel(val lorreDor: ProfileLorreDorOptionNetworkModel)

data class ProfileLorreDorOptionNetworkModel(val blurProfilePhotos: Boolean)
