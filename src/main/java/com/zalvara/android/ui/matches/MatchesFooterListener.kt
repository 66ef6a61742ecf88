package com.zalvara.android.ui.matches

/** Hears the list footer's suggestions open and close. */
interface MatchesFooterListener {
    fun onFooterOpened()
    fun onFooterClosed()
}
