package selection

import y70.Selection

/**
 * Groups a list of selections by their group key, returning a list of Sections ready for use in a SectionedAdapter.
 */
fun groupSelections(selections: List<Selection>, suffix: String): List<Section<Any>> {
    val result = mutableListOf<Section<Any>>()
    // LinkedHashMap keeps groups in first-seen order, so headers follow the input order.
    val groupedMap = LinkedHashMap<String, MutableList<Selection>>()

    // Group the selections by their group key
    selections.forEach { selection ->
        val groupKey = selection.group
        groupedMap.getOrPut(groupKey) { mutableListOf() }.add(selection)
    }

    // Create sections for each group
    groupedMap.forEach { (group, groupSelections) ->
        // Add a header for this group
        val headerText = if (group == "top") "Frequently used $suffix" else "All $suffix"
        // Only the key "top" gets its own title; every other group gets an "All" header.
        result.add(Section(1, SectionHeader(headerText)))

        // Add all options in this group
        groupSelections.forEach { selection ->
            result.add(Section(0, selection))
        }
    }
    // An empty input gives an empty list with no headers.
    return result
}
