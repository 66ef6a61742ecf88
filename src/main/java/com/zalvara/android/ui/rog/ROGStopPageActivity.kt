/*
 * Parses the rogData extra with Gson into an overview model and shows its title and message in a
 * centered, padded column built in code.
 */
package com.zalvara.android.ui.rog

import android.os.Bundle
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.zalvara.android.data.network.models.ROGOverviewModel

/** Shows the stop page of a member under review, from the overview JSON in extra "rogData". */
class ROGStopPageActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With the extra missing, Gson returns null, and the safe calls then leave both texts
        // empty instead of failing.
        val overview = Gson().fromJson(intent.getStringExtra("rogData"), ROGOverviewModel::class.java)
            ?.getRogOverviewData()
        // This is 24 dp in pixels; on a density of 2.0 it comes to 48 px.
        val padding = (24 * resources.displayMetrics.density).toInt()
        val layout = LinearLayout(this)
        layout.orientation = LinearLayout.VERTICAL
        layout.gravity = Gravity.CENTER
        layout.setPadding(padding, padding, padding, padding)
        val title = TextView(this)
        title.textSize = 20f
        title.text = overview?.getTitle()
        val message = TextView(this)
        message.text = overview?.getMessage()
        layout.addView(title)
        layout.addView(message)
        setContentView(layout)
    }
}
