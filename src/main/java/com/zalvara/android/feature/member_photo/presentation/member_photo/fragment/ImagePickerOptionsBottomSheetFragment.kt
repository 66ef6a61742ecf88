/*
 * Shows a bottom sheet of camera, gallery and Facebook choices and reports the tapped one through
 * Callback. The report goes to the parent fragment if it implements Callback, otherwise to the
 * hosting activity. A click must pass a double-tap guard and then waits 500 ms, after which
 * handleOption maps the view id to an Option and dismisses the dialog. Cancel dismisses without
 * reporting anything.
 */
package com.zalvara.android.feature.member_photo.presentation.member_photo.fragment

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.patelshaadi.android.R
import com.zalvara.android.utils.ZalvaraUtils
import databinding.FragmentImagePickerOptionsBinding

class ImagePickerOptionsBottomSheetFragment : BottomSheetDialogFragment(), View.OnClickListener {


    private lateinit var binding: FragmentImagePickerOptionsBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_Zalvara_BottomSheet)
        // This changes the hosting activity's window, not the dialog's: the keyboard is requested
        // visible and the window resizes around it.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentImagePickerOptionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentImagePickerOptionsBinding.inflate(LayoutInflater.from(activity))
        dialog?.setContentView(binding.root)

        // The three options share onClick, which tells them apart by view id.
        binding.camera.setOnClickListener(this)
        binding.gallery.setOnClickListener(this)
        binding.facebook.setOnClickListener(this)

        binding.btnCancel.setOnClickListener {
            dismiss()
        }
    }

    fun handleOption(id: Int) {
        when (id) {
            R.id.camera -> getCallback()?.onOptionSelected(Callback.Option.CAMERA)
            R.id.gallery -> getCallback()?.onOptionSelected(Callback.Option.GALLERY)
            R.id.facebook -> getCallback()?.onOptionSelected(Callback.Option.FACEBOOK)
        }
        // Runs for any id, so a view outside the three options still closes the sheet without a
        // callback.
        dialog?.dismiss()
    }

    /**
     * The parent fragment wins when both it and the activity implement Callback; if neither does,
     * the result is null and the selection is dropped.
     */
    fun getCallback() : Callback? = if (parentFragment is Callback) parentFragment as? Callback else if (activity is Callback) activity as? Callback else null

    override fun onClick(view: View) {
        if (ZalvaraUtils.isDoubleClicked()) {
            return
        }
        // Handler() binds to the calling thread's looper, the main one for clicks; if the fragment
        // is detached before the delay ends, the null checks in handleOption turn the call into a
        // no-op.
        Handler().postDelayed({
            handleOption(view.id)
        }, 500)
    }

    interface Callback {
        enum class Option {
            CAMERA, GALLERY, FACEBOOK
        }

        fun onOptionSelected(option: Option)
    }
}
