package com.zalvara.android.utils

import android.content.Context
import android.media.MediaPlayer
import androidx.annotation.RawRes

/** Plays the sound [soundRes] once, freeing the player when it ends. */
class SoundUtils(context: Context, @RawRes soundRes: Int) {
    init {
        MediaPlayer.create(context, soundRes)?.run {
            setOnCompletionListener { it.release() }
            start()
        }
    }
}
