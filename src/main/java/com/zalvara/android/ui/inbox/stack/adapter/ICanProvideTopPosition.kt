package com.zalvara.android.ui.inbox.stack.adapter

/** The position of the card on top of the stack. */
interface ICanProvideTopPosition {
    fun getTopPosition(): Int
}
