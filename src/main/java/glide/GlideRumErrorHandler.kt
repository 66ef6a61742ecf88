package glide

import com.datadog.android.rum.GlobalRum
import com.datadog.android.rum.RumErrorSource
import a3.a_2.c_2

class GlideRumErrorHandler(private val name: String): c_2 {

    /**
     * A null throwable carries nothing to report, so it is dropped rather than logged as an empty
     * error.
     */
    override fun handle(e: Throwable?) {
        if (e == null)
            return
        GlobalRum.get().addError("Glide $name error", RumErrorSource.SOURCE, e, emptyMap())
    }
}
