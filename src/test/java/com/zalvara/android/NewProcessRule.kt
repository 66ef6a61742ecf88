package com.zalvara.android

import android.content.Context
import app.liveevent.repository.RefreshGate
import app.ralrinor.FenteRioFlags
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.ui.advanced_search.dataLayer.database.LookupDbHandler
import com.zalvara.android.ui.dashboard.EpoxyMenuFragment
import com.snowplowanalytics.snowplow.tracker.Tracker
import com.snowplowanalytics.snowplow.tracker.storage.EventStoreHelper
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import sdk.LiveSocketServer

/**
 * Robolectric gives each test a new Application but keeps static fields: drops the preference,
 * lookup-database and Snowplow singletons and resets the live-event flags, the menu's refresh flag and the live socket's calls so that each test starts as a new process does.
 * Done after each test too: the next test's Application is created before its rules run, and its component
 * would otherwise keep this test's preferences.
 */
class NewProcessRule : ExternalResource() {
    public override fun before() {
        after()
        // A thread left over from the test before may still ask for a store and would build it on that test's
        // Application: this test's stores are put in place at once.
        listOf(PreferenceUtil::class.java, AppPreferenceHelper::class.java).forEach {
            val store = it.getDeclaredConstructor(Context::class.java).apply { isAccessible = true }.newInstance(RuntimeEnvironment.getApplication())
            it.getDeclaredField("instance").apply { isAccessible = true }.set(null, store)
        }
    }

    public override fun after() {
        listOf(PreferenceUtil::class.java, AppPreferenceHelper::class.java, LookupDbHandler::class.java).forEach {
            it.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        }
        Tracker.close()
        EventStoreHelper::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        RefreshGate.isEnabled = true
        FenteRioFlags.enabled = false
        EpoxyMenuFragment.refreshOnResume = false
        LiveSocketServer.calls.clear()
    }
}
