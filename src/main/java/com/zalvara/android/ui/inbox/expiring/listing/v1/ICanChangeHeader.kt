package com.zalvara.android.ui.inbox.expiring.listing.v1

/** A host whose header names how many interests the expiring list it holds shows. */
interface ICanChangeHeader {
    fun showAcceptAllHeading(count: Int)
    fun showDefaultHeading(count: Int)
}
