/*
 * Shows a fixed info layout whose close button ends the activity.
 */
package com.zalvara.android.feature.hq_profile.presentation

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.patelshaadi.android.R

/** Tells a member how a high quality profile gets noticed. */
class ShowHQProfileActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_show_hq_profile)
        // Closing simply finishes, with no result sent back.
        findViewById<View>(R.id.hq_profile_close).setOnClickListener { finish() }
    }
}
