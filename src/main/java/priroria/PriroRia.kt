/*
 * Declares a suspending unhide operation whose Resource carries no useful data.
 */
package priroria

import com.zalvara.android.data.retrofitwrapper.Resource

interface PriroRia {
    suspend fun unhide(): Resource<Void?>
}
