package com.zalvara.android

import backend.StandInBackend
import com.patelshaadi.android.R
import java.net.URL
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment

/** Runs the stand-in backend where the app's api_base_url setting points. */
class StandInBackendRule : ExternalResource() {
    val backend = StandInBackend()

    override fun before() {
        NewProcessRule().before()
        backend.start(URL(RuntimeEnvironment.getApplication().getString(R.string.api_base_url)).port)
    }

    override fun after() = backend.shutdown()
}
