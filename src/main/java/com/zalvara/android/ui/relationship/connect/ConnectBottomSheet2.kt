/*
 * Bottom sheet that shows an editable draft prefilled with the given text and sends it with a
 * button that morphs into a tick. The text arrives in the fragment arguments, is read in onCreate,
 * and is used in onCreateView. The button's callbacks pass the final text to sendCallback, then
 * after a delay dismiss the sheet and call dismissCallback. Keyboard handling depends on the API
 * level: on 21–23 the window does not adjust and padding is managed by hand, while on newer levels
 * resizeContent handles the root view.
 */
package com.zalvara.android.ui.relationship.connect

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.patelshaadi.android.R
import loginflow.LoginUiHelper
import com.zalvara.android.utils.extensions.resizeContent
import databinding.ConnectBottomSheetBinding
import delay.DelayUtils
import editdraft.EditDraftUtils
import connect.state.EditDraftViewValues

class ConnectBottomSheet2 : BottomSheetDialogFragment() {

    lateinit var binding: ConnectBottomSheetBinding
    private lateinit var content: String
    var dismissCallback: (() -> Unit)? = null
    var sendCallback: ((String) -> Unit)? = null

    companion object {
        /**
         * Create the sheet through this factory. content is lateinit and is set only from the
         * "content" argument, so a sheet built without it fails when onCreateView reads content.
         */
        fun newInstance(content: String): ConnectBottomSheet2 {
            val fragment = ConnectBottomSheet2()
            val args = Bundle()
            args.putString("content", content)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.ConnectBottomSheetTheme)
        arguments?.let {
            // The cast requires a non-null String under "content". A missing or null value throws
            // here.
            content = it["content"] as String
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The range is inclusive, covering API 21 through 23.
        if (Build.VERSION.SDK_INT in Build.VERSION_CODES.LOLLIPOP..Build.VERSION_CODES.M) {
            // Android 5.0 (API 21) to Android 6.0 (API 23)
            dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ConnectBottomSheetBinding.inflate(layoutInflater, container, false)
        binding.draftMessageTextLayout.setData(
            EditDraftViewValues(
                message = content,
                prefillText = content,
                editable = true
            )
        )
        binding.setSendButtonText(getString(R.string.send_message))
        binding.setSentMessageText(getString(R.string.message_sent_with_connect))
        // Hiding the keyboard and morphing to the tick happen inside the validateDraft block, so
        // validateDraft decides whether they run.
        binding.morphButton.setOnClickListener { view ->
            val editDraft = binding.draftMessageTextLayout
            EditDraftUtils.validateDraft(editDraft) {
                LoginUiHelper.hideKeyboard(requireActivity(), null)
                (view as MorphButtonToTickView).morphToTick()
            }
        }
        binding.morphButton.setCallbacks({
            // The text is read when the callback fires, so it includes any edits made after the
            // sheet opened.
            sendCallback?.invoke(binding.draftMessageTextLayout.getText())
        }, {
            // After 2000 ms the sheet dismisses only if it is still visible, but dismissCallback
            // is invoked either way. If the view was destroyed during the delay, both callbacks
            // have been cleared and the ?. call does nothing.
            DelayUtils.runDelayed(2000) {
                if (isVisible) dismissAllowingStateLoss()
                dismissCallback?.invoke()
            }
        })
        binding.closeButton.setOnClickListener {
            dismissAllowingStateLoss()
        }
        return binding.root
    }

    override fun onDestroyView() {
        // Clearing the host-supplied lambdas here means delayed work that finishes after the view
        // is gone cannot reach them.
        dismissCallback = null
        sendCallback = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Adjust the layout for the keyboard once the view is attached
        binding.root.post {
            adjustLayoutForKeyboard()
        }
    }

    /**
     * Turning off clipping on the two ancestors lets resized or padded content draw outside their
     * bounds.
     */
    private fun adjustLayoutForKeyboard() {
        (binding.root.parent as ViewGroup).clipChildren = false
        (binding.root.parent as ViewGroup).clipToPadding = false
        (binding.root.parent.parent as ViewGroup).clipChildren = false
        (binding.root.parent.parent as ViewGroup).clipToPadding = false

        // Above M means API 24 and later, where the whole root view is resized.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            // Above Android 6.0 (API 23)
            requireActivity().resizeContent(binding.root, lifecycle)
        } else if (Build.VERSION.SDK_INT in Build.VERSION_CODES.LOLLIPOP..Build.VERSION_CODES.M) {
            requireActivity().resizeContent(
                binding.contentFrame,
                lifecycle
            ) { view, keypadHeight, isKeyboardOpen ->
                DelayUtils.runDelayed(100) {
                    if (isKeyboardOpen) {
                        // Padding only grows, up to the keypad height. For example, with a keypad
                        // of 800 px, a bottom padding of 0 becomes 800, while a padding of 900 is
                        // left as it is.
                        if (view.paddingBottom <= keypadHeight) {
                            view.setPadding(0, 0, 0, keypadHeight)
                        }
                    } else if (view.paddingBottom != 0) {
                        // When the keyboard closes, padding resets to 0 only if it is not already
                        // zero, which avoids a redundant layout pass.
                        view.setPadding(0, 0, 0, 0)
                    }
                }
                true
            }
        }
    }
}
