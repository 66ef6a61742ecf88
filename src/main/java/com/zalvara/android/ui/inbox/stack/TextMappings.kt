/*
 * Maps inbox empty-state navigation statuses and refine types to the texts shown when a stack has
 * no cards. Refined-stack texts are read from string resources through a Context, while the plain
 * empty-stack texts and the hero texts are fixed English strings. Each status mapping returns a
 * Pair whose first value is the message and whose second value is the button label.
 */
package com.zalvara.android.ui.inbox.stack

import android.content.Context
import androidx.core.util.Pair
import com.patelshaadi.android.R
import com.zalvara.android.ui.inbox.stack.InboxEmptyNavigationUseCase.Status.NAVIGATE_TO_ACCEPTED
import com.zalvara.android.ui.inbox.stack.InboxEmptyNavigationUseCase.Status.NAVIGATE_TO_EXPIRED
import com.zalvara.android.ui.inbox.stack.InboxEmptyNavigationUseCase.Status.NAVIGATE_TO_FILTERED_OUT
import com.zalvara.android.ui.inbox.stack.InboxEmptyNavigationUseCase.Status.NAVIGATE_TO_MATCHES
import com.zalvara.android.ui.inbox.stack.InboxEmptyNavigationUseCase.Status.NAVIGATE_TO_REQUESTED
import com.zalvara.android.ui.inbox.stack.StackInboxViewModel.RefineType.filtered
import com.zalvara.android.ui.inbox.stack.StackInboxViewModel.RefineType.online
import com.zalvara.android.ui.inbox.stack.StackInboxViewModel.RefineType.phone_verfied
import com.zalvara.android.ui.inbox.stack.StackInboxViewModel.RefineType.preferred
import com.zalvara.android.ui.inbox.stack.StackInboxViewModel.RefineType.premium
import com.zalvara.android.ui.inbox.stack.StackInboxViewModel.RefineType.with_photo

/**
 * Needs a Context to read the resources. expiryDays defaults to 0 and is used only for the expired
 * status, where it is formatted into the message. Any status not listed gives a pair of empty
 * strings.
 */
internal fun InboxEmptyNavigationUseCase.Status.getEmptyRefinedStackTextPair(context: Context, expiryDays: Int = 0): Pair<String, String> =
        when (this) {
            NAVIGATE_TO_REQUESTED -> Pair(context.getString(R.string.take_next_step_check_requests), context.getString(R.string.view_requests))
            NAVIGATE_TO_FILTERED_OUT -> Pair(context.getString(R.string.take_next_step_check_filtered_out), context.getString(R.string.view_filtered_out_matches))
            NAVIGATE_TO_MATCHES -> Pair(context.getString(R.string.check_more_profiles), context.getString(R.string.view_my_matches))
            NAVIGATE_TO_ACCEPTED -> Pair(context.getString(R.string.take_next_step_check_accepted_matches), context.getString(R.string.view_accepted_requests))
            NAVIGATE_TO_EXPIRED -> Pair(context.getString(R.string.redirect_to_expired_requests, expiryDays), context.getString(R.string.view_expired_requests))
            else -> Pair("", "")
        }

/**
 * Covers four statuses. Unlike the refined version it has no expired entry, so NAVIGATE_TO_EXPIRED
 * falls through to the empty pair.
 */
internal fun InboxEmptyNavigationUseCase.Status.getEmptyStackTextPair(): Pair<String, String> =
        when (this) {
            NAVIGATE_TO_REQUESTED -> Pair("Check out your Requests", "Go to Requests")
            NAVIGATE_TO_FILTERED_OUT -> Pair("Check out Filtered Out Matches", "Go to Filtered Out")
            NAVIGATE_TO_MATCHES -> Pair("Check out your Matches", "Go to Matches")
            NAVIGATE_TO_ACCEPTED -> Pair("Check out your Accepted Matches", "Go to Accepted")
            else -> Pair("", "")
        }

/**
 * Each hero text splits its message over two lines with a line break. Refine types not listed,
 * including all, return an empty string.
 */
fun StackInboxViewModel.RefineType.toEmptyRefineStackHeroText(): String = when (this) {
    online -> "You do not have any Requests\nfrom Members online now."
    phone_verfied -> "You do not have any Requests\nfrom Phone verified Members."
    with_photo -> "You do not have any Requests\nfrom Members with Photos."
    preferred -> "You do not have any Requests\nMatching your Preferences."
    premium -> "You do not have any Requests\nfrom Premium Members."
    filtered -> "You do not have any Requests\nfrom Filtered Out Members."
    else -> ""
}
