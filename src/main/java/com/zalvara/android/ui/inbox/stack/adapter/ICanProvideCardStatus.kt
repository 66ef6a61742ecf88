package com.zalvara.android.ui.inbox.stack.adapter

import com.yuyakaido.android.cardstackview.internal.CardStackState

/** The stack's state: how its last card left. */
interface ICanProvideCardStatus {
    fun getCardState(): CardStackState
}
