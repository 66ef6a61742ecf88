/*
 * Hosts the call-log screen. On creation it applies the light status bar style and places a new
 * FenteRioCallLogFragment into the content container, passing the launching intent's extras
 * straight through as the fragment's arguments. A back press goes through the default handling and
 * then switches the exit to a stay/slide-out-right animation.
 */
package com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_call_log.activity

import android.os.Bundle
import app.binding.ActivityFenteRioMultiEventListingBinding
import com.patelshaadi.android.R
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_call_log.fragment.FenteRioCallLogFragment
import com.zalvara.android.utils.ZalvaraUtils
import com.shaaditech.helpers.activity.BaseActivity

class FenteRioCallLogActivity : BaseActivity<ActivityFenteRioMultiEventListingBinding>() {

    override fun getLayoutResourceID() = R.layout.activity_zalvara_live_multi_event_listing

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ZalvaraUtils.setLightStatusBarStyle(this)
        addCallLogFragment()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Set after super.onBackPressed so that it replaces the transition of the finish which
        // that call triggers.
        overridePendingTransition(R.anim.anim_stay, R.anim.slide_out_right_default)
    }

    private fun addCallLogFragment() {
        val fragmentTransaction = supportFragmentManager.beginTransaction()
        val fragment = FenteRioCallLogFragment()
        // The fragment reads its FenteRioEventCallLogData from these arguments, so the launching
        // intent's extras must carry it under that key.
        fragment.arguments = intent.extras
        fragmentTransaction.replace(R.id.content_fragment, fragment).commit()
    }

    companion object
}
