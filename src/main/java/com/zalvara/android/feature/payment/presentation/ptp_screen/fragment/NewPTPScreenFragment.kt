package com.zalvara.android.feature.payment.presentation.ptp_screen.fragment

import androidx.core.os.bundleOf

/** The pay-to-stay screen's newer form: closes only where the plans page may be left. */
class NewPTPScreenFragment : PTPScreenFragment() {
    override val closeShown get() = requireArguments().getBoolean("homeUpEnabled")

    companion object {
        fun newInstance(source: String, homeUpEnabled: Boolean) =
            NewPTPScreenFragment().apply { arguments = bundleOf("source" to source, "homeUpEnabled" to homeUpEnabled) }
    }
}
