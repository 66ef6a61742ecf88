/*
 * A dialog fragment that lets the user edit a message, optionally tick a default checkbox, and
 * send both to a MessageCallback. Callers set the preset message and callback before the dialog is
 * created; onCreateDialog fills the editor, and messageWatcher enables the checkbox as the text
 * changes. Pressing Send wraps the text and checkbox state in a RelationshipRepository.Message,
 * then clears the stored message and dismisses.
 */
package com.zalvara.android.ui.relationship.views

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.widget.CheckBox
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import databinding.DialogPremiumMessageBinding
import relationship.RelationshipRepository

class PremiumMessageDialog : DialogFragment() {

    interface MessageCallback {
        fun onSubmit(message:RelationshipRepository.Message)
    }

    /**
     * Preset text; once set, edits are compared against it, and after a send it becomes an empty
     * string.
     */
    private lateinit var message: String
    private var callback:MessageCallback? = null
    private lateinit var chkDefault: CheckBox
    /**
     * Only drives the checkbox's enabled state; the Send button does not read it.
     */
    private var sendEnabled = false

    fun setMessage(message: String) {
        this.message = message
    }

    fun setCallback(callback:MessageCallback) {
        this.callback = callback
    }

    fun setChkDefault(c:CheckBox) {
        chkDefault = c
    }

    fun setSendEnabled(d:Boolean) {
        this.sendEnabled = d
    }

    fun isSendEnabled():Boolean {
        return sendEnabled
    }

    fun getChkDefault():CheckBox {
        return chkDefault
    }

    private fun submitMessage(dialog:PremiumMessageDialog, binding: DialogPremiumMessageBinding, di: DialogInterface, i: Int) {
        try {
            dialog.message = binding.etMessage.text.toString()
            callback?.onSubmit(RelationshipRepository.Message(dialog.message, binding.chkDefault.isChecked))
        } finally {
            // Runs even if the callback throws, so the dialog closes and the preset is reset to an
            // empty string.
            dialog.message = ""
            di.dismiss()
        }
    }

    private fun dismissDialog(di:DialogInterface, i:Int) {
        di.dismiss()
    }

    override fun onCreateDialog(bundle: Bundle?): Dialog {
        val activity = activity
        val dialog = activity?.let {
            val builder = AlertDialog.Builder(activity)
            val binding = DialogPremiumMessageBinding.inflate(LayoutInflater.from(activity))

            // The text is set before messageWatcher is added, so the preset does not trigger it
            // and the checkbox starts disabled.
            if (::message.isInitialized) {
                binding.etMessage.setText(message)
                binding.etMessage.setSelection(message.length)
            }

            setChkDefault(binding.chkDefault)
            getChkDefault().isEnabled = false

            binding.etMessage.addTextChangedListener(messageWatcher)
            builder.setView(binding.root)
                .setPositiveButton("Send") { dialog, id -> submitMessage(this, binding, dialog, id) }
                .setNegativeButton("Cancel") { dialog, id -> dismissDialog(dialog,id) }
            // Create the AlertDialog object and return it
            builder.create()
        }

        return dialog ?: throw IllegalStateException("Activity cannot be null")
    }

    val messageWatcher = object: TextWatcher {
        override fun afterTextChanged(editable: Editable?) {

        }

        override fun beforeTextChanged(p0: CharSequence, i: Int, i1: Int, i2: Int) {

        }

        override fun onTextChanged(p0: CharSequence, p1: Int, p2: Int, p3: Int) {
            // The default checkbox is only enabled for a non-blank text that differs from the preset message
            setSendEnabled(p0.toString().trim().length > 3 && (!::message.isInitialized || p0.trim().toString() != message) && p0.toString().isNotBlank())

            getChkDefault().isEnabled = isSendEnabled()
        }

    }
}
