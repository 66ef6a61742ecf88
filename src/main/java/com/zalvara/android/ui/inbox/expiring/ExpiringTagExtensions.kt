/*
 * Maps a profile's expiry status and days left onto a PreviewableTagView, and parses the raw
 * status string from relationship actions. Both tag setters show the tag with the expiring colour
 * and clock icon for the three expiring states, and hide it for any other state or any thrown
 * exception. setExpiringData gives a long and a short label. setExpiringDataFixed uses the short
 * form for both, turns off the tag animation and stores an optional click callback. expiringState
 * always yields a non-null enum, falling back to not_expiring.
 */
package com.zalvara.android.ui.inbox.expiring

import android.view.View
import androidx.core.content.ContextCompat
import com.patelshaadi.android.R
import com.zalvara.android.model.relationship.RelationshipStatus
import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.android.ui.profile.detail.data.RelationshipActions.EnumExpiringStates
import com.zalvara.android.ui.profile.detail.data.RelationshipActions.EnumExpiringStates.*

val Profile.expiringDaysLeft: Int get() = this.relationshipActions.expiryDaysLeft

/**
 * Example: expiring_soon with daysLeft 3 gives the long text "Expires in 3d" and the short text
 * "3d". expiring_today ignores daysLeft and shows "Expiring today" / "Today".
 */
fun PreviewableTagView.setExpiringData(
    status: EnumExpiringStates,
    daysLeft: Int
) {
    with(this) {
        val color = ContextCompat.getColor(context, R.color.expiring_soon_color)

        val tv_label = this.getLabelTextView()

        try {
            when (status) {
                expiring_soon -> {
                    setTagVisibility()
                    tv_label.setTextColor(color)
                    val expiryText = "Expires in ${daysLeft}d"
                    val expiryShort = "${daysLeft}d"
                    this.setTextValues(expiryText, expiryShort)
                    this.setDrawable(R.drawable.wrapped_ic_clock_expiring_soon_14dp)
                }
                expiring -> {
                    setTagVisibility()
                    tv_label.setTextColor(color)
                    val expiryText = "Expires in ${daysLeft}d"
                    val expiryShort = "${daysLeft}d"
                    this.setTextValues(expiryText, expiryShort)
                    this.setDrawable(R.drawable.wrapped_ic_clock_expiring_soon_14dp)
                }
                expiring_today -> {
                    setTagVisibility()
                    tv_label.setTextColor(color)
                    this.setTextValues("Expiring today", "Today")
                    this.setDrawable(R.drawable.wrapped_ic_clock_expiring_soon_14dp)
                }
                else -> setTagVisibility(View.GONE)
            }
        } catch (e: Exception) {
            setTagVisibility(View.GONE)
        }
    }
}

fun PreviewableTagView.setExpiringDataFixed(
    status: EnumExpiringStates,
    daysLeft: Int,
    click: (() -> Unit)? = null
) {
    with(this) {
        val color = ContextCompat.getColor(context, R.color.expiring_soon_color)

        val tv_label = this.getLabelTextView()

        // These are set before the try, so they stay set even when the status hides the tag or an
        // exception is caught.
        disableAnimation = true
        disableAnimationClick = click

        try {
            // Example: daysLeft 5 gives "5d" as both the long and short text. Zero or negative
            // values are shown as they are.
            val expiryText = "${daysLeft}d"
            when (status) {
                expiring_soon -> {
                    setTagVisibility()

                    tv_label.setTextColor(color)
                    this.setTextValues(expiryText, expiryText)
                    this.setDrawable(R.drawable.wrapped_ic_clock_expiring_soon_14dp)
                }
                expiring -> {
                    setTagVisibility()

                    tv_label.setTextColor(color)
                    this.setTextValues(expiryText, expiryText)
                    this.setDrawable(R.drawable.wrapped_ic_clock_expiring_soon_14dp)
                }
                expiring_today -> {
                    setTagVisibility()

                    tv_label.setTextColor(color)
                    this.setTextValues("Today", "Today")
                    this.setDrawable(R.drawable.wrapped_ic_clock_expiring_soon_14dp)
                }
                else -> setTagVisibility(View.GONE)
            }
        } catch (e: Exception) {
            setTagVisibility(View.GONE)
        }
    }
}

val Profile.expiringState
    get() = try {
        // valueOf is case-sensitive and throws IllegalArgumentException for unknown names.
        // Example: "expired" gives expired, while null, "Expired" or "foo" all give not_expiring.
        relationshipActions.expiryStatus?.let { EnumExpiringStates.valueOf(it) } ?: not_expiring
    } catch (e: IllegalArgumentException) {
        not_expiring
    }

val Profile.isEligibleContactStateToShowExpiring
    get() = this.relationshipActions.contactStatus.run {
        // Exact comparison with the lowercased enum names, e.g. "profile_contacted". A status in
        // any other case does not match.
        this == RelationshipStatus.PROFILE_CONTACTED.name.lowercase()
                || this == RelationshipStatus.PROFILE_FILTERED_CONTACTED.name.lowercase()
    }
