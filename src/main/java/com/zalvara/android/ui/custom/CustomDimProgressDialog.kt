/*
 * Shows a default-size spinner on a transparent window, keeping the dim that the dialog's theme
 * gives.
 */
package com.zalvara.android.ui.custom

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ProgressBar

/** A spinner over a dimmed screen. */
class CustomDimProgressDialog(context: Context) : Dialog(context) {
    init {
        setContentView(ProgressBar(context))
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }
}
