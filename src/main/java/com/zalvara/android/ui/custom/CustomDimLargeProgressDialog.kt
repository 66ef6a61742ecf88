package com.zalvara.android.ui.custom

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.widget.ProgressBar

/** A large spinner over a dimmed screen, shown while a page loads. */
class CustomDimLargeProgressDialog(context: Context) : Dialog(context) {
    init {
        setContentView(ProgressBar(context, null, android.R.attr.progressBarStyleLarge))
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setDimAmount(0.5f)
    }
}
