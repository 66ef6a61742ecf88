package com.zalvara.android.feature.member_photo.presentation.member_photo.fragment

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import com.zalvara.android.ui.matches.revamp.BaseActivity
import com.zalvara.android.utils.ZalvaraUtils
import com.zalvara.android.utils.tracking.TrackingHelper

class MemberPhotoActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The container is built in code with a generated id so the fragment transaction has a
        // target.
        val root = FrameLayout(this).apply {
            id = View.generateViewId()
        }
        setContentView(root)


        ZalvaraUtils.gaTracker(this, "My Photos")
        TrackingHelper.setCustomScreenLogName(TrackingHelper.SCREENLOGGER.MYPHOTOS)
        supportFragmentManager.beginTransaction().apply {
            add(
                root.id,
                MemberPhotoFragment.newInstance(intent.extras ?: Bundle())
            )
            commit()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Up navigation behaves exactly like the back button.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }

}
