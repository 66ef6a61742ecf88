/*
 * Hosts MemberPhotoFragment in a bare FrameLayout built in code and passes the launching intent's
 * extras as its arguments. The container id is chosen once, saved in onSaveInstanceState and
 * reused on recreation. The fragment is added only on first creation, and the toolbar home button
 * is routed to back navigation.
 */
package com.zalvara.android.feature.member_photo.presentation.member_photo.fragment

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import com.zalvara.android.ui.matches.revamp.BaseActivity
import com.zalvara.android.utils.ZalvaraUtils
import com.zalvara.android.utils.tracking.TrackingHelper

class MemberPhotoActivity : BaseActivity() {

    private var containerId = View.NO_ID

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The container is built in code with a generated id, kept across recreation, so the
        // fragment transaction has a target.
        val root = FrameLayout(this).apply {
            // On first launch there is no bundle, so a fresh id is generated; after rotation the
            // saved id is reused, matching the container the restored fragment was committed into.
            id = savedInstanceState?.getInt(KEY_CONTAINER_ID, View.NO_ID)
                ?.takeIf { it != View.NO_ID } ?: View.generateViewId()
        }
        containerId = root.id
        setContentView(root)


        ZalvaraUtils.gaTracker(this, "My Photos")
        TrackingHelper.setCustomScreenLogName(TrackingHelper.SCREENLOGGER.MYPHOTOS)
        // On recreation the FragmentManager restores the fragment itself, and adding it again
        // would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().apply {
                add(
                    root.id,
                    MemberPhotoFragment.newInstance(intent.extras ?: Bundle())
                )
                commit()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(KEY_CONTAINER_ID, containerId)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // The Up button behaves like Back.
                onBackPressed()
                return true
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }

    companion object {
        private const val KEY_CONTAINER_ID = "member_photo_container_id"
    }

}
