package gamification

/** Whether the member's profile photos are shown blurred until they add their own. */
data class ProfilePhotoGamification(val lorreDor: BlurProfilePhotoOption)

data class BlurProfilePhotoOption(val blurProfilePhotos: Boolean)
