/*
 * Shows the comparison image, loaded from the API base url joined to the "compare_plan" extra,
 * over the colour passed in the compare-plan-action extra; the close button finishes the page.
 */
package com.zalvara.android.ui.payment.pp1_plans.compare_plan

import android.graphics.Color
import android.os.Bundle
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.patelshaadi.android.R
import com.zalvara.android.ui.payment.utils.PaymentContants

/** The plans side by side: the backend's comparison image on the plans page's colour. */
class ComparePlanActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_compare_plan)
        val image = findViewById<ImageView>(R.id.iv_compare_plan)
        // A missing or unreadable colour makes parsing throw, which runCatching drops, leaving the
        // layout's background.
        runCatching { image.setBackgroundColor(Color.parseColor(intent.getStringExtra(PaymentContants.EXTRA_COMPARE_PLAN_ACTION))) }
        // A leading slash is dropped, so "/a.png" and "a.png" give one url.
        Glide.with(this).load(getString(R.string.api_base_url) + intent.getStringExtra(EXTRA_COMPARE_PLAN).orEmpty().removePrefix("/")).into(image)
        findViewById<ImageView>(R.id.iv_close).setOnClickListener { finish() }
    }

    companion object {
        const val EXTRA_COMPARE_PLAN = "compare_plan"
    }
}
