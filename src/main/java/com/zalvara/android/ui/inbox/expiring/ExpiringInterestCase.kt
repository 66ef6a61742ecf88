/*
 * Turns the member's experiment bucket into feature switches, each of which is on only in bucket
 * B.
 */
package com.zalvara.android.ui.inbox.expiring

import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket

class ExpiringInterestCase(private val experimentBucket: ExperimentBucket) {

    fun canLoadExpiredTabCount(): Boolean = experimentBucket == ExperimentBucket.B

    /** Whether an expired interest may be renewed from the chat window. */
    fun enableReconnectForExpiry(): Boolean = experimentBucket == ExperimentBucket.B

    fun showUIForExpiring(): Boolean = experimentBucket == ExperimentBucket.B

    fun showExpiredTab(): Boolean = experimentBucket == ExperimentBucket.B

    /**
     * Gives the raw bucket for checks other than bucket B.
     */
    fun getBucket(): ExperimentBucket = experimentBucket
}
