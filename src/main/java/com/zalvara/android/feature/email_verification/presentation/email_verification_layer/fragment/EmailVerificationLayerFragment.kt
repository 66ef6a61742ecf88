/*
 * A bottom sheet whose layout contains a LayerConfirmEmailCtaView. The fragment wires that view to
 * the host activity, and the sheet's confirm button hands its click to the same view.
 */
package com.zalvara.android.feature.email_verification.presentation.email_verification_layer.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.patelshaadi.android.R
import com.zalvara.android.feature.email_verification.presentation.layer_confirm_email_cta.view.LayerConfirmEmailCtaView

/** The docked confirm-email layer: the member's email, its confirmation state, and Confirm to send the link. */
class EmailVerificationLayerFragment : BottomSheetDialogFragment() {

    /**
     * Data binding inflates the layout. Only its root view is kept, since the fragment reads no
     * bound fields.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.fragment_email_verification_layer, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val cta = view.findViewById<LayerConfirmEmailCtaView>(R.id.confirm_email_cta)
        // Gives the CTA view the activity as its scope before the confirm click can reach it.
        cta.initViewModel(requireActivity())
        // The button only forwards the click. The confirm logic lives in the CTA view.
        view.findViewById<View>(R.id.btn_confirm_email).setOnClickListener { cta.onConfirmClick() }
    }
}
