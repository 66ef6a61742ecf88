package com.zalvara.android.ui.matches

/** Hears the list footer's suggestions open and close, and a profile page's similar profiles come in. */
interface MatchesFooterListener {
    fun onFooterOpened()
    fun onFooterClosed()

    fun onSimilarProfilesShown() {}
}
