package contract

/** What the plans page's rows ask of the page. */
interface UpgradePlansPagerInterface {
    /** How far down the page is scrolled, from 0 to 1. */
    fun getScrollPercentage(): Double
    fun scrollToBottom()
}
