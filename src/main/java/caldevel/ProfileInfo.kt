package caldevel

import com.zalvara.android.ui.profile.detail.data.Profile

/** A profile as a card state carries it: id, name, photo and whether it counts as premium. */
data class ProfileInfo(val id: String, val name: String, val photoUrl: String?, val isPremium: Boolean)

fun Profile.toCaldeVelData(isPremium: Boolean) =
    ProfileInfo(id, basic.displayName, photoDetails.displayPicture?.semiLargeImage, isPremium)
