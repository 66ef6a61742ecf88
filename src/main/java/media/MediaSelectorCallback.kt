/*
 * Tells the prompt whether a source gave media or was dismissed.
 */
package media

import com.zalvara.android.file_access.presentation.controller.MediaSource

interface MediaSelectorCallback {
    fun onMediaSelected(source: MediaSource)
    fun onMediaDismissed(source: MediaSource)
}
