/*
 * Tests MatchesSwitcherFragment inside an activity whose FragmentFactory returns empty Listing and
 * Stack fragments for the class names MatchesSwitcherFragment.LISTING and STACK, so only the
 * switching is exercised. Switching goes through the MatchesSwitcherHost interface on the shown
 * child's parent. A repeated switch to the stack keeps the same instance. The static
 * redirectedToMyMatches flag makes a resume bring back the listing and is then reset. The shown
 * side survives activity recreation.
 */
package com.zalvara.android.feature.matches_stack.presentation.matches_switcher.fragment

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.patelshaadi.android.R
import com.zalvara.android.StandInBackendRule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import switcher.MatchesSwitcherHost

@RunWith(RobolectricTestRunner::class)
class MatchesSwitcherFragmentTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    class Listing : Fragment()
    class Stack : Fragment()

    /** The app's activity with a factory that makes plain sides in place of the listing and the stack. */
    class Host : AppCompatActivity() {
        override fun onCreate(savedInstanceState: android.os.Bundle?) {
            // Set before super.onCreate, because fragments restored inside super.onCreate are
            // built by whichever factory is set at that moment; set later, a recreate would build
            // the real classes.
            supportFragmentManager.fragmentFactory = object : FragmentFactory() {
                override fun instantiate(classLoader: ClassLoader, className: String) = when (className) {
                    MatchesSwitcherFragment.LISTING -> Listing()
                    MatchesSwitcherFragment.STACK -> Stack()
                    else -> super.instantiate(classLoader, className)
                }
            }
            super.onCreate(savedInstanceState)
        }
    }

    /**
     * The !! fails the test as soon as the container holds no child.
     */
    private fun MatchesSwitcherFragment.shown() = childFragmentManager.findFragmentById(R.id.matches_switcher_container)!!

    @Test
    fun theListingSwitchesToTheStackAndBackAndGoingToMyMatchesBringsTheListing() {
        val screen = Robolectric.buildActivity(Host::class.java).setup()
        val switcher = MatchesSwitcherFragment()
        screen.get().supportFragmentManager.beginTransaction().add(android.R.id.content, switcher).commitNow()

        val listing = switcher.shown()
        assertTrue(listing is Listing)
        // The listing must receive "matches" as its profile_type argument.
        assertEquals("matches", listing.requireArguments().getString("profile_type"))

        (listing.parentFragment as MatchesSwitcherHost).switchToStack()
        val stack = switcher.shown()
        assertTrue(stack is Stack)
        switcher.switchToStack()
        // An identity check: a second switchToStack leaves the current stack fragment in place
        // instead of replacing it.
        assertTrue(switcher.shown() === stack)

        MatchesSwitcherFragment.redirectedToMyMatches = true
        // The flag set above takes effect on this resume, which must show the listing and reset
        // the flag to false.
        screen.pause().resume()
        assertTrue(switcher.shown() is Listing)
        assertEquals(false, MatchesSwitcherFragment.redirectedToMyMatches)

        switcher.switchToStack()
        screen.recreate()
        // recreate builds a new activity and new fragments, so the switcher has to be found again.
        val again = screen.get().supportFragmentManager.fragments.filterIsInstance<MatchesSwitcherFragment>().single()
        assertTrue(again.shown() is Stack)
        (again.shown().parentFragment as MatchesSwitcherHost).switchToListing()
        assertTrue(again.shown() is Listing)
    }
}
