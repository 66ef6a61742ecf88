package com.zalvara.android.utils

import android.content.Context
import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog

/** Alert dialogs: a message with OK, a message with an action and Cancel, and a text input. */
object DialogUtils2 {

    fun createDialog(context: Context, title: String, message: String, positiveListener: (DialogInterface) -> Unit): AlertDialog =
        AlertDialog.Builder(context).setTitle(title).setMessage(message)
            .setPositiveButton(android.R.string.ok) { dialog, _ -> positiveListener(dialog) }.create()

    fun createBinaryDialog(context: Context, title: String, message: String, positiveText: String,
                           positiveListener: (DialogInterface) -> Unit): AlertDialog =
        AlertDialog.Builder(context).setTitle(title).setMessage(message)
            .setPositiveButton(positiveText) { dialog, _ -> positiveListener(dialog) }
            .setNegativeButton(android.R.string.cancel, null).create()

    /** An input prefilled with [text]; [action] gets what was typed, and the dialog stays open until it dismisses it. */
    fun createInputTextDialog(context: Context, title: String, text: String, actionTitle: String,
                              action: (String, DialogInterface) -> Unit, cancelable: Boolean, showCancelButton: Boolean): AlertDialog {
        val input = EditText(context).apply { setText(text) }
        return AlertDialog.Builder(context).setTitle(title).setView(input).setCancelable(cancelable)
            .setPositiveButton(actionTitle, null)
            .apply { if (showCancelButton) setNegativeButton(android.R.string.cancel, null) }
            .create().apply {
                setOnShowListener {
                    getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener { action(input.text.toString().trim(), this) }
                }
            }
    }
}
