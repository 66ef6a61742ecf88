/*
 * Binds a BulkDataItem to a BulkDataViewHolder over an inflated item layout and clicks its button.
 * It checks that the item's callback runs once and that FenteRioEventWebViewActivity starts with
 * the item's string as its url extra. The FrameLayout is only the parent for layout parameters,
 * since the view is not attached to it.
 */
package bulk.profile

import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import app.binding.ItemBulkDataBinding
import bulk.items.BulkDataItem
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event_details_page_webview.activity.FenteRioEventWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class BulkDataViewHolderTest {

    @Test
    fun theFeedbackRowsButtonRunsTheItemsCallbackThenOpensItsUrl() {
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val holder = BulkDataViewHolder(ItemBulkDataBinding.inflate(LayoutInflater.from(screen), FrameLayout(screen), false))
        var clicks = 0
        holder.bind(BulkDataItem("live/feedback/41") { clicks++ }, 1, 2)
        holder.binding.cta.performClick()
        assertEquals(1, clicks)
        val started = shadowOf(screen).nextStartedActivity
        assertEquals(FenteRioEventWebViewActivity::class.java.name, started.component!!.className)
        // The url is passed through as given, with no base added in front.
        assertEquals("live/feedback/41", started.getStringExtra("url"))
    }
}
