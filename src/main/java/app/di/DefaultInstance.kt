/*
 * Declares a singleton DisplayableItem with no members of its own.
 */
package app.di

import items.DisplayableItem

object DefaultInstance: DisplayableItem
