package fenterio

import items.DisplayableItem

/** The live-event banner row at the top of a list. */
class FenteRioBannerType : DisplayableItem
