package planitems

import items.DisplayableItem

/** The plans page's call-for-help row. */
class NeedHelpData : DisplayableItem
