package com.zalvara.android.ui.inbox.received.switcher

/** A host of the received listing that can show the received inbox as the stack of cards instead. */
interface ICanSwitchToInboxQR {
    fun switchToQR()
}
