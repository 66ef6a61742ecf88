package com.zalvara.android.ui.inbox.expiring.util

import android.content.Context
import com.patelshaadi.android.R
import com.zalvara.android.ui.inbox.expiring.expiringDaysLeft
import com.zalvara.android.ui.inbox.expiring.expiringState
import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.android.ui.profile.detail.data.RelationshipActions.EnumExpiringStates

/** The expiring tag's tooltip: when [profile]'s interest expires. */
fun getTooltipTextContent(context: Context, profile: Profile): String =
    getTooltipTextContent(context, profile.expiringState, profile.expiringDaysLeft)

fun getTooltipTextContent(context: Context, state: EnumExpiringStates?, days: Int): String =
    if (state == EnumExpiringStates.expiring_today) context.getString(R.string.expiring_tooltip_today)
    else context.resources.getQuantityString(R.plurals.expiring_tooltip_days, days, days)
