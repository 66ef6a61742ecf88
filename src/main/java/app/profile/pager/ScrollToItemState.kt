/*
 * ProfileDetailState case carrying an Int position; equal positions make equal instances.
 */
package app.profile.pager

data class ScrollToItemState(val position: Int) : ProfileDetailState()
