/*
 * Drives the expiring inbox list view model through its actions and records every state it emits
 * as a short label. Start followed by a repository refresh offers accept-all for the expiring
 * interests. AcceptAll then pitches premium, and after another refresh the heading falls to zero
 * while the backend shows those interests as accepted.
 */
package com.zalvara.android.ui.inbox.expiring.listing.v1

import androidx.lifecycle.ViewModelProvider
import app.di3.DaggerAppComponent
import app.di3.InjectorHolder
import backend.StandInBackend.Interest
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.MemberPreferenceEntry
import com.zalvara.android.ui.inbox.expiring.listing.v1.ExpiringInboxListViewModel.Actions
import com.zalvara.android.ui.inbox.expiring.listing.v1.ExpiringInboxListViewModel.States
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants.received_expiring
import journey.EventJourney
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ExpiringInboxListViewModelTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    @Before
    fun logIn() {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        AppPreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).setMemberInfo(MemberPreferenceEntry("ZLV1001", gender = "Female"))
    }

    /**
     * The view model factory is fetched through a private method of the generated component,
     * called on the injector by reflection.
     */
    private fun viewModel() = (DaggerAppComponent::class.java.getDeclaredMethod("viewModelFactory").apply { isAccessible = true }
        .invoke(InjectorHolder.injector) as ViewModelProvider.Factory).create(ExpiringInboxListViewModel::class.java)

    private fun ExpiringInboxListViewModel.collect(): MutableList<String> {
        val seen = mutableListOf<String>()
        // The immediate main dispatcher appends each state as it is emitted, so the list can be
        // polled straight from awaitMain.
        CoroutineScope(Dispatchers.Main.immediate).launch {
            state.collect {
                // Headings keep their count, the pitch keeps the second of its avatars pair, and
                // every other state keeps its class name.
                seen += when (it) {
                    is States.ShowAcceptAllHeading -> "heading ${it.count}"
                    is States.ShowDefaultHeader -> "default ${it.count}"
                    is States.ShowPremiumPitch -> "pitch ${it.avatars.second}"
                    else -> it.javaClass.simpleName
                }
            }
        }
        return seen
    }

    @Test
    fun theExpiringInterestsAreOfferedAndAcceptAllAcceptsThemAtTheBackend() {
        listOf("ZLV1004" to 12, "ZLV1007" to 8, "ZLV1008" to 15).forEach { (from, days) ->
            backendRule.backend.interests.add(Interest(from, "ZLV1001", "pending", sentDaysAgo = days))
        }
        val viewModel = viewModel()
        val seen = viewModel.collect()
        viewModel.setAction(Actions.Start)
        InjectorHolder.injector.getProfileDetailRepo().refresh(received_expiring)
        // Only ZLV1004 and ZLV1007 are expiring, so the heading count is 2. ZLV1008, sent 15 days
        // ago, is left out.
        awaitMain { seen.size == 3 }
        assertEquals(listOf("Initialise", "ShowAcceptAllButton", "heading 2"), seen)

        viewModel.setAction(Actions.AcceptAll(EventJourney("inbox", "expiring")))
        // AcceptAll emits two states, Initialise and the pitch. The refresh that follows brings
        // two more.
        awaitMain { seen.size == 5 }
        InjectorHolder.injector.getProfileDetailRepo().refresh(received_expiring)
        awaitMain { seen.size == 7 }
        // drop(3) skips the three states from the start, leaving what came after accept-all.
        assertEquals(listOf("Initialise", "pitch 2", "HideAcceptAllButton", "default 0"), seen.drop(3))
        assertEquals(mapOf("ZLV1004" to "accepted", "ZLV1007" to "accepted", "ZLV1008" to "pending"),
            backendRule.backend.interests.filter { it.to == "ZLV1001" && it.from in setOf("ZLV1004", "ZLV1007", "ZLV1008") }.associate { it.from to it.status })
    }
}
