package profile.card.adapter

import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants

/** A list's unviewed (primary) and viewed (secondary) variants; a list without them is its own variant. */
class TypeFinder {
    fun getPrimaryType(type: ProfileTypeConstants) = variant(type, "unviewed")

    fun getSecondaryType(type: ProfileTypeConstants) = variant(type, "viewed")

    private fun variant(type: ProfileTypeConstants, suffix: String) =
        ProfileTypeConstants.values().firstOrNull { it.name == "${type.name}_$suffix" } ?: type
}
