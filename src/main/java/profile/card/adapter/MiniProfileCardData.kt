/*
 * Holds the text and flags that one mini profile card shows. The two getters append a trailing
 * comma to a non-blank info segment so segments can be joined on one line: "A" becomes "A,". Blank
 * segments come back unchanged, so an empty one adds no stray comma.
 */
package profile.card.adapter

import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.profile.detail.data.PhotoStatus
import items.DisplayableItem

data class MiniProfileCardData(
    val id: String,
    val displayName: String,
    private val ageHeightMotherToungeInfo: String,
    private val casteInfo: String,
    val locationInfo: String,
    val photoStatus: PhotoStatus,
    val photoDisplayStatus: String,
    val imagePath: String?,
    private val blockRecentlyJoinedConnect: Boolean,
    val isRecentlyJoined: Boolean,
    val isRvGated: Boolean,
    private val isFreeAccess: Boolean,
    val isMale: Boolean,
    val isMasked: Boolean,
    val gender: GenderEnum,
    val contactStatus: String?
) : DisplayableItem{

    fun getAgeHeightMotherToungeInfo(): String {
        return if (ageHeightMotherToungeInfo.isBlank()) ageHeightMotherToungeInfo else "$ageHeightMotherToungeInfo,"
    }
    fun getCasteInfo(): String {
        return if (casteInfo.isBlank()) casteInfo else "$casteInfo,"
    }
}
