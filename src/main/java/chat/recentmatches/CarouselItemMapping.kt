/*
 * Builds a carousel entry from a profile. The member login becomes the id, the gender goes through
 * GenderEnum.getEnum, and a profile with no display picture gets a null image.
 */
package chat.recentmatches

import blur.BlurState
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.profile.detail.data.Profile

fun toCarouselItem(profile: Profile, blurState: BlurState?): CarouselItemData {
    return CarouselItemData(profile.account.memberlogin, GenderEnum.getEnum(profile.basic.gender),
            profile.photoDetails.displayPicture?.smallImage, profile.basic.displayName,
            profile.chatDetails.iconStatus(), blurState)
}
