/*
 * Checks FenteRioEventStatusRepositoryImpl's cache over a real API client pointed at the test
 * backend. The first fetch loads and caches the status, and later fetches return the cache until
 * FenteRioFlags.enabled makes them ask the backend again. A failed fetch returns null but leaves
 * the cache in place, and logout clears it. Because FenteRioFlags.enabled is global, the test sets
 * it back to false before finishing.
 */
package app.ralrinor

import app.di3.InjectorHolder
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.data.network.soa_api.base.BaseAPI
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.feature.zalvara_live.data.zalvara_live_event_status.repository.network.FenteRioEventStatusApi
import com.zalvara.android.utils.AppCoroutineDispatchers
import eventstate.MapEventState
import eventstate.ShaadiLiveEventStatus
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FenteRioEventStatusRepositoryTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    @Test
    fun statusIsCachedUntilTheFlagAsksAgainAFailureKeepsTheCacheAndLogoutClearsIt() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        val prefs = PreferenceUtil.getInstance(app)
        // Built by hand from the API, dispatchers and MapEventState, with request headers taken
        // from the saved preferences.
        val repository = FenteRioEventStatusRepositoryImpl(
            FenteRioEventStatusApi(InjectorHolder.injector.getRetrofit(), { BaseAPI.getHeader(prefs) }, AppPreferenceHelper.getInstance(app)),
            AppCoroutineDispatchers(), MapEventState())
        val invited = ShaadiLiveEventStatus(42, "upcoming", false)
        assertEquals(invited, repository.fetch())
        backendRule.backend.liveEvents.first { it.id == 42 }.participants.add("ZLV1001")
        // The participant was added on the backend, but the cached unconfirmed status is returned.
        assertEquals(invited, repository.fetch())
        FenteRioFlags.enabled = true
        // With the flag on, the fetch goes to the backend and sees the confirmation.
        assertEquals(invited.copy(isConfirmed = true), repository.fetch())
        backendRule.backend.sessions.clear()
        // Clearing the sessions makes the call fail, and fetch returns null.
        assertNull(repository.fetch())
        FenteRioFlags.enabled = false
        // With the flag off, the status cached before the failure is returned again.
        assertEquals(invited.copy(isConfirmed = true), repository.fetch())
        repository.logout()
        // Logout empties the cache, so with the flag off there is nothing to return.
        assertNull(repository.fetch())
    }
}
