/*
 * Holds the two singleton outcomes of a membership check, which can be used as list items since
 * the type is a DisplayableItem.
 */
package app.membership

import items.DisplayableItem

sealed class GateState : DisplayableItem {

	object Allowed : GateState()
	object Denied : GateState()
}
