/*
 * Singleton list marker that the filter-section delegate matches to render its header.
 */
package app.inbox.delegates

import items.DisplayableItem

object FilterSectionItem : DisplayableItem
