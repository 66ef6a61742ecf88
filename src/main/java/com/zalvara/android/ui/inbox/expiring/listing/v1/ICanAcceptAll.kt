package com.zalvara.android.ui.inbox.expiring.listing.v1

/** A screen whose host's accept-all button accepts every interest it lists. */
interface ICanAcceptAll {
    fun acceptAll()
}
