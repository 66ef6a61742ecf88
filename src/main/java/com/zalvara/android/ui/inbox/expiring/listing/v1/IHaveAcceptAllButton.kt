package com.zalvara.android.ui.inbox.expiring.listing.v1

/** A host carrying the accept-all button of the expiring list it holds. */
interface IHaveAcceptAllButton {
    fun showButton()
    fun hideButton()
}
