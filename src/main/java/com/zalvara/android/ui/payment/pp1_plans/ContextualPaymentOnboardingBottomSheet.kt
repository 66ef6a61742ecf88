package com.zalvara.android.ui.payment.pp1_plans

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.patelshaadi.android.R

/** Shown over the plans page reached right after registration: why premium, and a way on to the plans. */
class ContextualPaymentOnboardingBottomSheet : BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.bottom_sheet_contextual_payment_onboarding, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.btn_see_plans).setOnClickListener { dismiss() }
    }
}
