/*
 * Immutable data for one entry in the recent-matches carousel: the profile's id, gender, small
 * picture, name, chat icon status and optional blur.
 */
package chat.recentmatches

import blur.BlurState
import items.DisplayableItem
import com.zalvara.android.ui.profile.detail.data.ChatStatus
import com.zalvara.android.ui.profile.detail.data.GenderEnum

data class CarouselItemData(val profileId: String, val gender: GenderEnum,
                            val displayPicture: String?, val displayName: String,
                            val chatStatus: ChatStatus, val blurState: BlurState?) : DisplayableItem
