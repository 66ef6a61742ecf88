/*
 * Calls FenteRioNavigation from a bare activity and checks which URL, if any, the started
 * FenteRioEventWebViewActivity loads. pageShown takes the next started intent from the shadow and
 * builds that activity from it. It then reads the URL that the activity's WebView last loaded, and
 * returns null when nothing was started.
 */
package app.welrovo

import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event_details_page_webview.activity.FenteRioEventWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FenteRioNavigationTest {

    private val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun pageShown(): String? {
        val started = shadowOf(screen).nextStartedActivity ?: return null
        assertEquals(FenteRioEventWebViewActivity::class.java.name, started.component!!.className)
        val page = Robolectric.buildActivity(FenteRioEventWebViewActivity::class.java, started).setup().get()
        // The WebView is expected to be the first child of the content view.
        return shadowOf(page.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as WebView).lastLoadedUrl
    }

    @Test
    fun aBundlesUrlOpensInTheEventWebViewAndABundleWithoutOneOpensNothing() {
        FenteRioNavigation.openFromBundle(screen, bundleOf("url" to "https://events.example/live/42"))
        assertEquals("https://events.example/live/42", pageShown())
        FenteRioNavigation.openFromBundle(screen, bundleOf("title" to "Live"))
        FenteRioNavigation.openFromBundle(screen, null)
        // A bundle without a url and a null bundle both start nothing, so the queue of started
        // intents is empty.
        assertNull(pageShown())
        FenteRioNavigation.openFeedback(screen, "42")
        // openFeedback builds the feedback URL from the event id alone.
        assertEquals("https://my.portal.example/live-feedback/42", pageShown())
    }
}
