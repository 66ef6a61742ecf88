package profilecards

import items.DisplayableItem

/** A complete-your-profile card in a list; [values] holds what the member chose, by field key. */
open class CompleteProfileCardData(val values: MutableMap<String, String> = HashMap()) : DisplayableItem {
    fun getData(key: String): String? = values[key]
}
