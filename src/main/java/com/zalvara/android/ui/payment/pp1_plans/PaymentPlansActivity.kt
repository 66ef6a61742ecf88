/*
 * Hosts the plans page: on a first creation it builds the upgrade-plans fragment from the
 * "source", "profileId", "payment_referral" and "triggerPoint" extras and puts it in the layout's
 * container, and it adds the upgrade-plan menu to the bar.
 */
package com.zalvara.android.ui.payment.pp1_plans

import android.os.Bundle
import android.view.Menu
import androidx.appcompat.app.AppCompatActivity
import com.patelshaadi.android.R
import com.zalvara.android.model.PaymentReferralModel
import com.zalvara.android.ui.payment.pp1_plans.b_select_plans.CMainUpgradePlansFragmentSoa
import com.zalvara.android.ui.payment.pp1_plans.b_select_plans.UIParams

/** The plans page, for the screen named by the "source" extra; the compare-plans action is the page's. */
class PaymentPlansActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment_plans)
        // Only on a first creation, because after recreation the fragment manager restores the
        // fragment itself, and replacing it again would build a new one without the restored
        // state.
        if (savedInstanceState == null) {
            @Suppress("DEPRECATION")
            val referral = intent.getParcelableExtra<PaymentReferralModel>("payment_referral")
            supportFragmentManager.beginTransaction().replace(R.id.fl_payment_plans, CMainUpgradePlansFragmentSoa.newInstance(
                intent.getStringExtra("source"), intent.getStringExtra("profileId"), referral,
                intent.getStringExtra("triggerPoint"), null, UIParams())).commit()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_upgrade_plan, menu)
        return super.onCreateOptionsMenu(menu)
    }
}
