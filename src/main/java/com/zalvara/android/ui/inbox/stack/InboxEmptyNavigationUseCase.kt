/*
 * Asks the count repository once for four lists' counts and returns the first destination, in a
 * fixed order, whose list is not empty. The filtered-out list is considered only after
 * allowNavigationToFilterOut(true), so that call must come before getNavigationStatus to have
 * effect.
 */
package com.zalvara.android.ui.inbox.stack

import com.zalvara.android.repo.counts.CountRepo
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants

/** Where an empty stack inbox sends the member: the first other list with someone in it, else the matches. */
class InboxEmptyNavigationUseCase(private val countRepo: CountRepo) {

    enum class Status { NAVIGATE_TO_FILTERED_OUT, NAVIGATE_TO_ACCEPTED, NAVIGATE_TO_REQUESTED, NAVIGATE_TO_EXPIRED, NAVIGATE_TO_MATCHES }

    /**
     * Starts false, so the filtered-out list is skipped until it is allowed.
     */
    private var filteredOutAllowed = false

    fun allowNavigationToFilterOut(value: Boolean) {
        filteredOutAllowed = value
    }

    suspend fun getNavigationStatus(): Status {
        // The filtered-out count is fetched even while it is not allowed; it is then simply not
        // consulted.
        val counts = countRepo.fetchCounts(
            listOf(
                ProfileTypeConstants.received_filtered_out, ProfileTypeConstants.accepted_inbox,
                ProfileTypeConstants.sent_inbox, ProfileTypeConstants.expired_inbox
            )
        )
        // A type missing from the result, or with a null count, counts as zero.
        fun has(type: ProfileTypeConstants) = (counts[type]?.count ?: 0) > 0
        // The order decides: with accepted 0, sent 3 and expired 2 the result is
        // NAVIGATE_TO_REQUESTED. All four at zero give NAVIGATE_TO_MATCHES.
        return when {
            filteredOutAllowed && has(ProfileTypeConstants.received_filtered_out) -> Status.NAVIGATE_TO_FILTERED_OUT
            has(ProfileTypeConstants.accepted_inbox) -> Status.NAVIGATE_TO_ACCEPTED
            has(ProfileTypeConstants.sent_inbox) -> Status.NAVIGATE_TO_REQUESTED
            has(ProfileTypeConstants.expired_inbox) -> Status.NAVIGATE_TO_EXPIRED
            else -> Status.NAVIGATE_TO_MATCHES
        }
    }
}
