/*
 * Wires the four buttons through one map from view id to listener action. With no listener set,
 * taps do nothing.
 */
package com.zalvara.android.ui.photo.reg_upload

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.patelshaadi.android.R

/** Shown when the member skips the photo: one more chance to add one, or go on without. */
class AddPhotoBottomDialogFragment : BottomSheetDialogFragment() {

    interface Listener {
        fun requestCameraPermission()
        fun openFacebook()
        fun requestStoragePermission()
        fun goToNextStep()
        fun dismissAddPhotoDialog()
    }

    /**
     * A plain field, not kept across recreation, so the host must call setListener again or the
     * buttons do nothing.
     */
    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_reg_no_photos, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each tap dismisses the dialog through the listener first, then runs the button's own
        // action.
        mapOf<Int, (Listener) -> Unit>(
            R.id.no_photo_camera to Listener::requestCameraPermission,
            R.id.no_photo_facebook to Listener::openFacebook,
            R.id.no_photo_gallery to Listener::requestStoragePermission,
            R.id.no_photo_skip to Listener::goToNextStep,
        ).forEach { (id, action) ->
            view.findViewById<View>(id).setOnClickListener { listener?.let { it.dismissAddPhotoDialog(); action(it) } }
        }
    }
}
