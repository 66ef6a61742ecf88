package com.zalvara.android.ui.matches.revamp

/** A section of tabs that tells which tab it shows. */
interface GlobalBroadcast {
    fun getCurrentPosition(): Int
}
