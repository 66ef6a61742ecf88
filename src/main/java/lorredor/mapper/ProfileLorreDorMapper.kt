/*
 * Converts the profile network model into the gamification domain model: toLorreDor wraps the
 * converted lorreDor option, and toBlurOption copies blurProfilePhotos across unchanged.
 */
package lorredor.mapper

import com.zalvara.android.feature.profile_photo_gamification.data.profile_photo_gamification.repository.network.model.ProfileLorreDorNetworkModel
import com.zalvara.android.feature.profile_photo_gamification.data.profile_photo_gamification.repository.network.model.ProfileLorreDorOptionNetworkModel
import gamification.BlurProfilePhotoOption
import gamification.ProfilePhotoGamification

fun ProfileLorreDorNetworkModel.toLorreDor(): ProfilePhotoGamification{
    return ProfilePhotoGamification(
        lorreDor = lorreDor.toBlurOption()
    )
}

fun ProfileLorreDorOptionNetworkModel.toBlurOption(): BlurProfilePhotoOption{
    return BlurProfilePhotoOption(
        blurProfilePhotos= blurProfilePhotos,
    )
}
