/*
 * Carousel view state: the entries to show and whether a load is running.
 */
package chat.recentmatches

data class UIState(val profiles: List<CarouselItemData> = emptyList(), val loading: Boolean = false)
