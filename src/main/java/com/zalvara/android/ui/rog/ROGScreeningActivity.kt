/*
 * Builds its screen in code as a centered vertical column with 24dp padding. The column holds a
 * 20sp header, a message line and an empty frame that receives ROGProfileScreeningFragment. Both
 * texts come from the launching intent's extras, and a missing extra leaves that line blank.
 */
package com.zalvara.android.ui.rog

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.zalvara.android.ui.rog.multiple_profile.ROGProfileScreeningFragment

/** Tells a member whose profile is being screened where it stands ("status_header", "status_message"), with help and logout. */
class ROGScreeningActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val padding = (24 * resources.displayMetrics.density).toInt()
        val layout = LinearLayout(this)
        layout.orientation = LinearLayout.VERTICAL
        layout.gravity = Gravity.CENTER
        layout.setPadding(padding, padding, padding, padding)
        val header = TextView(this)
        header.textSize = 20f
        header.text = intent.getStringExtra("status_header")
        val message = TextView(this)
        message.text = intent.getStringExtra("status_message")
        val screening = FrameLayout(this)
        // The frame needs an id before the transaction can place a fragment in it. generateViewId
        // gives one that does not clash with ids already in use.
        screening.id = View.generateViewId()
        layout.addView(header)
        layout.addView(message)
        layout.addView(screening)
        setContentView(layout)
        supportFragmentManager.beginTransaction().replace(screening.id, ROGProfileScreeningFragment()).commit()
    }
}
