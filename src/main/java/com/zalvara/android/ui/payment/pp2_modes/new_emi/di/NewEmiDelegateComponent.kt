/*
 * Declares the injection entry points for the new EMI flow. An implementor fills in the
 * dependencies of whichever NewEmiDelegate, CardDetailsActivity or EmiPlansActivity is passed to
 * the matching method.
 */
package com.zalvara.android.ui.payment.pp2_modes.new_emi.di

import com.zalvara.android.ui.payment.pp2_modes.new_emi.NewEmiDelegate
import com.zalvara.android.ui.payment.pp2_modes.new_emi.emi_card_details.CardDetailsActivity
import com.zalvara.android.ui.payment.pp2_modes.new_emi.emi_plans.EmiPlansActivity

interface NewEmiDelegateComponent {
    fun injectNewEmiDelegate(newEmiDelegate: NewEmiDelegate)
    fun injectCardDetailsActivity(cardDetailsActivity: CardDetailsActivity)
    fun injectEmiPlansActivity(emiPlansActivity: EmiPlansActivity)
}
