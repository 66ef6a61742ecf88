/*
 * Adds the priming-layer placeholder to a list of displayable items, but only for experiment
 * bucket B.
 */
package com.zalvara.android.ui.matches.revamp.nearme

import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import items.DisplayableItem
import placeholders.PrimingLayerPlaceholder

class NearMeItemInserter(private val nearMeLocationVocExperiment: ExperimentBucket) {
    fun insertPrimingItem(displayableItems: List<DisplayableItem>, locationCalculatorPosition: Int ): List<DisplayableItem> {
        return displayableItems.let {
            // The item is added only when every check passes. For example, with size 5 and
            // position 2, the placeholder goes in at index 2 and the list grows to 6. With
            // position 5 or -1, the input list comes back unchanged. A copy is changed, never the
            // caller's list.
            if (nearMeLocationVocExperiment == ExperimentBucket.B && locationCalculatorPosition != -1 && it.isNotEmpty() && it.size > locationCalculatorPosition) {
                it.toMutableList().apply {
                    add(locationCalculatorPosition, PrimingLayerPlaceholder)
                }
            } else {
                it
            }
        }
    }
}
