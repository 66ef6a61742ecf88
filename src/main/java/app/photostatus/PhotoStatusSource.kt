package app.photostatus

import androidx.lifecycle.LiveData

/**
 * Provides access to the reactive stream of photo status
 */
interface PhotoStatusSource {
    /**
     * Emits the photo status each time it is refreshed
     */
    fun observePhotoStatus(): LiveData<PhotoStatus>

    // Handles a request and returns the current photo status
    fun handleRequest(requestDTO: PhotoStatusRequest): PhotoStatusResult
}
