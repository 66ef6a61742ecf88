/*
 * Drives the event details page for a logged-in member against the backend held by backendRule,
 * and checks what its list shows and what it hands to its host activity. openPage logs the member
 * in, builds a Host activity and adds the page fragment. It then waits until the list has loaded
 * and returns the host together with every text in the visible rows, in order. Host implements
 * EventDetailsView. It keeps only the FAQ and footer details the page sets and answers null for
 * everything else, so the page gets nothing back from its host to reuse.
 */
package com.zalvara.android.feature.zalvara_live.details

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.fenterio.eventdetails.EventDetailsView
import com.patelshaadi.android.R
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.feature.zalvara_live.data.zalvara_live_event_details.network.model.FenteRioDetailPageContentResponse
import com.zalvara.android.feature.zalvara_live.data.zalvara_live_event_details.network.model.FenteRioEventOnboardingVideo
import com.zalvara.android.feature.zalvara_live.data.zalvara_live_event_details.network.model.FenteRioEventOnboardingVideoShort
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event_details_page_native.adapter.EventDetailsListingAdapterStates
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event_details_page_native.fragment.FenteRioEventDetailsFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class FenteRioEventDetailsFragmentTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    /** A host that keeps what the page hands it, as the listing screen does. */
    class Host : FragmentActivity(), EventDetailsView {
        // Holds what the page last passed to setFaqDetails; it stays null until the page calls it,
        // so the test's !! fails if it never does.
        var faq: EventDetailsListingAdapterStates.FenteRioFAQDetails? = null
        var footer: EventDetailsListingAdapterStates.FenteRioFooterDetails? = null
        override fun getOnboardingVideos() = null
        override fun getOnboardingVideoShorts() = null
        override fun getHeaderTitle() = null
        override fun getGlimpses() = null
        override fun getFaqDetails() = faq
        override fun getFooterDetails() = footer
        override fun setOnboardingVideos(onboardingVideos: List<FenteRioEventOnboardingVideo>?) = Unit
        override fun setOnboardingVideoShorts(onboardingVideoShorts: List<FenteRioEventOnboardingVideoShort>?) = Unit
        override fun setHeaderTitle(headerTitle: String?) = Unit
        override fun setGlimpses(glimpses: List<FenteRioDetailPageContentResponse.Glimpse>?) = Unit
        override fun setFaqDetails(faqDetails: EventDetailsListingAdapterStates.FenteRioFAQDetails?) { faq = faqDetails }
        override fun setFooterDetails(footerDetails: EventDetailsListingAdapterStates.FenteRioFooterDetails?) { footer = footerDetails }
    }

    private fun openPage(memberlogin: String, email: String, password: String): Pair<Host, List<String>> {
        backendRule.logIn(memberlogin, email, password)
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, FenteRioEventDetailsFragment()).commitNow()
        val list = host.findViewById<RecyclerView>(R.id.rv_event_details)
        // Collects texts depth-first over the rows currently laid out, so the order follows each
        // row's child order; rows that are not laid out contribute nothing.
        fun texts() = (0 until list.childCount).flatMap { row -> texts(list.getChildAt(row)) }
        // Five rows alone do not show that the data arrived. The regex looks for an opening
        // bracket followed by a digit from 1 to 9, such as "Upcoming (1)" or "Past (1)". A screen
        // where every count is "(0)" keeps the wait going.
        awaitMain { list.childCount >= 5 && texts().any { Regex("\\([1-9]").containsMatchIn(it) } }
        return host to texts()
    }

    private fun texts(view: android.view.View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun thePageShowsPassesTheMembersEventsPastEventsFaqsAndHelplineAndHandsThemToItsHost() {
        val (host, shown) = openPage("ZLV1001", "asha.k@example.com", "Asha@1234")
        // This member has passes, so the first two texts are the pass label and count; the member
        // in the next test has none and sees events held in their place.
        assertEquals(listOf("Passes left", "03", "Upcoming (1)", "Attending (0)", "Past (0)"), shown.take(5))
        // The host receives four initial FAQs, two additional ones and the helpline number through
        // its setters, which the page calls while loading.
        assertEquals(listOf(4, 2, "1800 209 1234"),
            listOf(host.faq!!.initialList.size, host.faq!!.additionalList.size, host.footer!!.fenteRioHelplineNumber))
    }

    @Test
    fun withoutPassesThePageShowsTheEventsHeld() {
        val (_, shown) = openPage("ZLV1002", "rohan.m@example.com", "Rohan@5678")
        assertEquals(listOf("1 events held", "3 members took part", "Upcoming (0)", "Attending (1)", "Past (1)"), shown.take(5))
    }
}
