/*
 * Opens the event web view activity with a URL in the "url" extra, for a feedback page, a call
 * page, a URL taken from a bundle, or any given URL. All of these start the same activity on the
 * given context.
 */
package app.welrovo

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event_details_page_webview.activity.FenteRioEventWebViewActivity

interface FenteRioNavigation {

    companion object {

        fun openFeedback(context: Context, eventId: String) {

            val url = "https://my.portal.example/live-feedback/$eventId"

            val intent = Intent(context, FenteRioEventWebViewActivity::class.java)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }

        /** Opens the call page of live event [eventId] in the event web view. */
        fun openCallActivityForEvent(context: Context, eventId: String) {
            openUrl(context, "https://my.portal.example/live-call/$eventId")
        }

        @JvmStatic
        fun openFromBundle(context: Context, bundle: Bundle?) {
            // If the bundle is null or has no "url" string, nothing is started.
            val url = bundle?.getString("url", null)
                ?: return

            openUrl(context, url)
        }

        @JvmStatic
        fun openUrl(context: Context, url: String?) {
            val intent = Intent(context, FenteRioEventWebViewActivity::class.java)
            intent.putExtra("url", url)
            context.startActivity(intent)
        }

    }

}
