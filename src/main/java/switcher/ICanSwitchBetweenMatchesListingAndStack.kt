/*
 * Declares the two calls that move a matches screen between its listing view and its stack view.
 */
package switcher

interface ICanSwitchBetweenMatchesListingAndStack {
    fun switchToStack()
    fun switchToListing()
}
