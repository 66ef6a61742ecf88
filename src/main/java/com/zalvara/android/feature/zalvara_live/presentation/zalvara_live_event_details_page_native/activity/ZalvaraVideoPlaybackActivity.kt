/*
 * Plays a single video full screen: it hides the system bars and hosts
 * ZalvaraVideoPlaybackFragment, passing it the "videoURL" string extra. The URL is read lazily
 * from the launching intent the first time showVideoPlayback needs it.
 */
package com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event_details_page_native.activity

import android.os.Bundle

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat

import com.patelshaadi.android.R
import com.zalvara.android.zalvara_live.presentation.video_playback.fragment.ZalvaraVideoPlaybackFragment
import com.shaaditech.helpers.activity.BaseActivity

import app.binding.ActivityFenteRioEventBinding

class ZalvaraVideoPlaybackActivity : BaseActivity<ActivityFenteRioEventBinding>() {


    /**
     * Evaluated once, on first access. It is null when the intent lacks the extra, and that null
     * is passed straight to the fragment.
     */
    private val videoUrlLazy by lazy {
        intent?.getStringExtra("videoURL")
    }

    override fun getLayoutResourceID(): Int {
        return R.layout.activity_zalvara_live_event
    }

    /**
     * The bars are hidden, but a swipe from the edge brings them back temporarily.
     */
    private fun hideSystemBars() {
        val windowInsetsController =
            ViewCompat.getWindowInsetsController(window.decorView)
        // Configure the behavior of the hidden system bars
        windowInsetsController?.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
        // Hide both the status bar and the navigation bar
        windowInsetsController?.hide(WindowInsetsCompat.Type.systemBars())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hideSystemBars()
        showVideoPlayback()
    }

    /**
     * commitNow attaches the fragment synchronously. Because replace runs on every onCreate, a
     * recreated activity gets a new fragment in place of any restored one.
     */
    private fun showVideoPlayback() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, ZalvaraVideoPlaybackFragment.newInstance(videoUrl))
            .commitNow()
    }
    private val videoUrl: String?
        get() = videoUrlLazy
}
