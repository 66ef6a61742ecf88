/*
 * Drives the redirect list item through its placeholder states by calling onState and onEvent
 * directly. It counts how often each of its two callbacks fires, to check that each fires once and
 * at the right step.
 */
package com.zalvara.android.ui.matches.revamp.newmatches

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import redirectitem.GlobalBroadcast
import redirectitem.RelationshipTipHelper

@RunWith(RobolectricTestRunner::class)
class NewMatchesRedirectListItemViewTest {

    @Test
    fun theItemShimmersWhileLoadingThenShowsTheEmptyMessageOnceAndRedirectsOnItsEvent() {
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val item = NewMatchesRedirectListItemView(screen)
        var shown = 0
        var redirected = 0
        item.onRedirectMessageShown = { shown++ }
        item.redirectToMyMatches = { redirected++ }

        // The shimmer placeholder fills the container with one child that is not a TextView, and
        // it does not count as the message being shown.
        item.onState(GlobalBroadcast.ShimmerPlaceholder)
        assertEquals(1, item.binding.container.childCount)
        assertEquals(false, item.binding.container.getChildAt(0) is TextView)
        assertEquals(0, shown)

        // Switching to the empty placeholder replaces the container's single child with the text
        // message rather than adding a second child. Only this step fires onRedirectMessageShown.
        item.onState(GlobalBroadcast.EmptyPlaceholder)
        assertEquals(1, item.binding.container.childCount)
        assertEquals("No new matches right now", (item.binding.container.getChildAt(0) as TextView).text.toString())
        assertEquals(1, shown)

        // The redirect event is what calls redirectToMyMatches, so the counter moves only here.
        item.onEvent(RelationshipTipHelper.Redirect)
        assertEquals(1, redirected)
    }
}
