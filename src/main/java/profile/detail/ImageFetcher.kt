package profile.detail

import android.content.Context
import com.bumptech.glide.Glide

/** Loads profile photos into the image cache ahead of the lists that show them. */
class ImageFetcher(private val context: Context) {
    fun prefetch(urls: List<String>) = urls.forEach { Glide.with(context).load(it).preload() }
}
