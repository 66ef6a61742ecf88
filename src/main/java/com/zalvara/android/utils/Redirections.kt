/*
 * Sends the user back to the main screen with My Matches as its landing panel.
 */
package com.zalvara.android.utils

import android.content.Context
import android.content.Intent
import com.zalvara.android.ui.main.MainActivity
import com.zalvara.android.utils.constants.AppConstants

/** Opens the main screen on My Matches. */
fun goToMyMatches(context: Context) {
    // CLEAR_TOP with SINGLE_TOP reuses a running MainActivity, closing screens above it, and hands
    // it the panel through onNewIntent.
    context.startActivity(
        Intent(context, MainActivity::class.java)
            .putExtra("landing_panel", AppConstants.PANEL_ITEMS.MY_MATCHES.ordinal)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
    )
}
