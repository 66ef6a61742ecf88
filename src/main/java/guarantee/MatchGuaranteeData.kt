package guarantee

import items.DisplayableItem

/** The plans page's match guarantee row: its tooltip and the page's colour for the tooltip's status bar. */
class MatchGuaranteeData(val tooltipText: String?, val statusBarColor: String) : DisplayableItem
