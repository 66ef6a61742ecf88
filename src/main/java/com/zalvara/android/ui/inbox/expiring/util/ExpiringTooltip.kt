/*
 * Builds the expiring tag's tooltip text from a profile's expiring state and days left. It shows
 * that text in a balloon under an anchor view, with a got-it button that closes the balloon.
 */
package com.zalvara.android.ui.inbox.expiring.util

import android.content.Context
import android.view.View
import android.widget.TextView
import com.patelshaadi.android.R
import com.zalvara.android.ui.inbox.expiring.expiringDaysLeft
import com.zalvara.android.ui.inbox.expiring.expiringState
import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.android.ui.profile.detail.data.RelationshipActions.EnumExpiringStates
import com.zalvara.android.utils.tool_tip.BalloonUtils

/** The expiring tag's tooltip: when [profile]'s interest expires. */
fun getTooltipTextContent(context: Context, profile: Profile): String =
    getTooltipTextContent(context, profile.expiringState, profile.expiringDaysLeft)

/**
 * expiring_today gets its own fixed text. Every other state, including null, uses the days plural,
 * so 2 days picks the plural form filled with 2.
 */
fun getTooltipTextContent(context: Context, state: EnumExpiringStates?, days: Int): String =
    if (state == EnumExpiringStates.expiring_today) context.getString(R.string.expiring_tooltip_today)
    else context.resources.getQuantityString(R.plurals.expiring_tooltip_days, days, days)

/** The expiring tag's tip for [profile], under [anchor]; [onShown] once it is up, [onDismissed] once it is closed. */
fun showExpiringTooltip(anchor: View, profile: Profile, onShown: () -> Unit, onDismissed: () -> Unit = {}) {
    val balloon = BalloonUtils.getCustomBalloonForExpiringProfileCardV2(anchor.context)
    // The listener is set before showing, so any dismissal, including the got-it tap, reaches
    // onDismissed.
    balloon.setOnBalloonDismissListener(onDismissed)
    balloon.getContentView().findViewById<TextView>(R.id.tooltip_txt).text = getTooltipTextContent(anchor.context, profile)
    balloon.getContentView().findViewById<View>(R.id.textView_got_it).setOnClickListener { balloon.dismiss() }
    balloon.showAlignBottom(anchor)
    // onShown is called right after the balloon is asked to show, not from a callback.
    onShown()
}
