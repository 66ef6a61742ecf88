package playback

import android.content.Context
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem

/** Holds one player for the video set as its source, made when first asked for and released on request. */
class VideoPlaybackHandler(private val context: Context) {
    private var source: String? = null
    private var player: ExoPlayer? = null

    fun setSource(url: String) {
        source = url
    }

    fun acquirePlayer(): ExoPlayer = player ?: ExoPlayer.Builder(context).build().also { player ->
        source?.let { player.setMediaItem(MediaItem.fromUri(it)) }
        this.player = player
    }

    fun releasePlayer() {
        player?.release()
        player = null
    }
}
