/*
 * Receives Resources of any type; the update callback also takes a loadedLatest flag.
 */
package app.profile.pager

import com.zalvara.android.data.retrofitwrapper.Resource

interface ResourceConsumer {
    fun onResource(it: Resource<*>)

    fun onResourceUpdated(
        res: Resource<*>,
        loadedLatest: Boolean
    )
}
