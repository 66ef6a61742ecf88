package trackerfactory

import android.content.Context
import com.zalvara.android.R
import com.snowplowanalytics.snowplow.tracker.Emitter
import com.snowplowanalytics.snowplow.tracker.Subject
import com.snowplowanalytics.snowplow.tracker.Tracker
import com.snowplowanalytics.snowplow.tracker.emitter.HttpMethod
import com.snowplowanalytics.snowplow.tracker.emitter.RequestSecurity
import okhttp3.HttpUrl.Companion.toHttpUrl

/** Builds the Snowplow tracker whose events go to the collector at the app's backend, as sent by [memberlogin]. */
object SnowplowTrackerFactory {
    @JvmStatic
    fun createTracker(context: Context, memberlogin: String?): Tracker {
        val backend = context.getString(R.string.api_base_url).toHttpUrl()
        val emitter = Emitter.EmitterBuilder("${backend.host}:${backend.port}", context)
            .security(if (backend.isHttps) RequestSecurity.HTTPS else RequestSecurity.HTTP)
            .method(HttpMethod.POST)
            .build()
        val subject = Subject.SubjectBuilder().build().apply { setUserId(memberlogin) }
        // The library keeps one tracker; the one before is shut down and its unsent events stay stored for this one.
        Tracker.close()
        return Tracker.TrackerBuilder(emitter, "zalvara", context.packageName, context)
            .subject(subject).base64(false).applicationCrash(false).build()
    }
}
