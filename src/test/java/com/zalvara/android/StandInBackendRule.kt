package com.zalvara.android

import app.di3.InjectorHolder
import backend.StandInBackend
import com.patelshaadi.android.R
import com.zalvara.android.data.preference.PreferenceUtil
import executors.AppExecutors
import java.net.URL
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import com.snowplowanalytics.snowplow.tracker.Tracker
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment

/** Runs the stand-in backend where the app's api_base_url setting points. */
class StandInBackendRule : ExternalResource() {
    val backend = StandInBackend()

    override fun before() {
        NewProcessRule().before()
        backend.start(URL(RuntimeEnvironment.getApplication().getString(R.string.api_base_url)).port)
    }

    override fun after() {
        // Events still queued would reach the next test's backend, which listens on the same port. A sent event leaves the
        // store; the emitter itself stays running for a while after its store is empty.
        runCatching { Tracker.instance().emitter }.getOrNull()?.let { awaitMain { it.eventStore.size == 0L } }
        // A login's refresh still running in the background would store its session in the next test's preferences, and a
        // relationship answer still on its way would reach the next test's main looper.
        runCatching { InjectorHolder.injector.javaClass.getDeclaredField("appExecutors").apply { isAccessible = true }.get(InjectorHolder.injector) }
            .getOrNull()?.let { it as AppExecutors; listOf(it.backgroundExecutor(), it.relationshipIO).forEach { executor ->
                val done = CountDownLatch(1); executor.execute { done.countDown() }; done.await(10, TimeUnit.SECONDS) } }
        // The port is freed first; on a loaded machine the server's handler threads may take longer than its 5 s to end.
        runCatching { backend.shutdown() }.exceptionOrNull()?.takeUnless { it.message == "Gave up waiting for queue to shut down" }?.let { throw it }
        NewProcessRule().after()
    }

    /** Logs the member in at the backend and stores the session where the login keeps it; returns its token. */
    fun logIn(memberlogin: String, email: String, password: String): String {
        val url = InjectorHolder.injector.getRetrofit().baseUrl().resolve("api/login")!!
        val body = FormBody.Builder().add("username", email).add("password", password).build()
        val answer = OkHttpClient().newCall(Request.Builder().url(url).post(body).build()).execute().body!!.string()
        return Regex("\"access_token\":\"([^\"]+)\"").find(answer)!!.groupValues[1].also { token ->
            PreferenceUtil.getInstance(RuntimeEnvironment.getApplication()).apply {
                setPreference("abc", token)
                setPreference("memberlogin", memberlogin)
                setPreference("logger_memberlogin", memberlogin)
            }
        }
    }
}
