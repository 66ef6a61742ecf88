package com.zalvara.android.ui.matches

/** Hears how much of a profile page the bottom CTA takes, to place what sits over the page. */
interface MatchesCallback {
    fun setBottomCtaShown(shown: Boolean)

    fun setBottomOffset(offset: Int)
}
