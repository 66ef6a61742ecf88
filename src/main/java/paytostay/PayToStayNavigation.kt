package paytostay

import android.app.Activity
import android.content.Intent

object PayToStayNavigation {
    /** Opens the premium plans, telling them which screen sent the member. */
    fun navigateToPremium(activity: Activity, source: String) {
        activity.startActivity(Intent().setClassName(activity, "com.zalvara.android.ui.payment.pp1_plans.PaymentPlansActivity")
            .putExtra("source", source))
    }
}
