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
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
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
        val url = InjectorHolder.injector.retrofit.baseUrl().resolve("api/login")!!
        val body = FormBody.Builder().add("username", "asha.k@example.com").add("password", "Asha@1234").build()
        val answer = OkHttpClient().newCall(Request.Builder().url(url).post(body).build()).execute().body!!.string()
        val prefs = PreferenceUtil.getInstance(app).apply {
            setPreference("abc", Regex("\"access_token\":\"([^\"]+)\"").find(answer)!!.groupValues[1])
            setPreference("memberlogin", "ZLV1001")
        }
        val repository = FenteRioEventStatusRepositoryImpl(
            FenteRioEventStatusApi(InjectorHolder.injector.retrofit, { BaseAPI.getHeader(prefs) }, AppPreferenceHelper.getInstance(app)),
            AppCoroutineDispatchers(), MapEventState())
        val invited = ShaadiLiveEventStatus(42, "upcoming", false)
        assertEquals(invited, repository.fetch())
        backendRule.backend.liveEvents.first { it.id == 42 }.participants.add("ZLV1001")
        assertEquals(invited, repository.fetch())
        FenteRioFlags.enabled = true
        assertEquals(invited.copy(isConfirmed = true), repository.fetch())
        backendRule.backend.sessions.clear()
        assertNull(repository.fetch())
        FenteRioFlags.enabled = false
        assertEquals(invited.copy(isConfirmed = true), repository.fetch())
        repository.logout()
        assertNull(repository.fetch())
    }
}
