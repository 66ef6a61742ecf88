/*
 * Checks that NearMeItemInserter inserts PrimingLayerPlaceholder only for bucket B and only at a
 * position inside the list. In every other case it returns the very same list instance.
 */
package com.zalvara.android.ui.matches.revamp.nearme

import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import items.DisplayableItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import placeholders.PrimingLayerPlaceholder

class NearMeItemInserterTest {

    /**
     * Five anonymous items that compare equal only by identity.
     */
    private val items = List(5) { object : DisplayableItem {} }

    @Test
    fun bucketBGetsThePlaceholderAtAPositionInsideTheList() {
        val inserted = NearMeItemInserter(ExperimentBucket.B).insertPrimingItem(items, 2)
        // In bucket B, position 2 puts the placeholder before the third item.
        assertEquals(items.take(2) + PrimingLayerPlaceholder + items.drop(2), inserted)
    }

    @Test
    fun otherBucketsNoPositionOrAPositionPastTheListLeaveItAsItIs() {
        assertSame(items, NearMeItemInserter(ExperimentBucket.A).insertPrimingItem(items, 2))
        assertSame(items, NearMeItemInserter(ExperimentBucket.B).insertPrimingItem(items, -1))
        // Position 5 equals the size, so the placeholder is not appended at the end; assertSame
        // shows that no copy was made.
        assertSame(items, NearMeItemInserter(ExperimentBucket.B).insertPrimingItem(items, 5))
    }
}
