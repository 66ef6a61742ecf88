package com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_pp_marketing.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.patelshaadi.android.R

/** What the live events in a plan are, opened from a plan's live-event benefit; [track] reports the member's close. */
class FenteRioPaymentInfoBottomSheet(private val track: (String) -> Unit = {}) : BottomSheetDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.bottom_sheet_zalvara_live_payment_info, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.findViewById<View>(R.id.btn_got_it).setOnClickListener {
            track("payment_page_zalvara_live_info_closed")
            dismiss()
        }
    }
}
