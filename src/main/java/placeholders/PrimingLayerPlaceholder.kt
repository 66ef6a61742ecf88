package placeholders

import items.DisplayableItem

/** The near-me priming layer's slot in a profile list. */
object PrimingLayerPlaceholder : DisplayableItem
