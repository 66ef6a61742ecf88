package app.di

import app.carousel.DisplayableItem

/**
 * A data-free singleton for places that need any DisplayableItem.
 */
object DefaultInstance: DisplayableItem
