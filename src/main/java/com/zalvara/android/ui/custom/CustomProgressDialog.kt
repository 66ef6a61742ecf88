package com.zalvara.android.ui.custom

import android.app.Dialog
import android.content.Context
import android.widget.ProgressBar

/** A spinner on the given background, shown while a request runs. */
class CustomProgressDialog(context: Context, background: Int) : Dialog(context) {
    init {
        setContentView(ProgressBar(context).apply { setBackgroundResource(background) })
    }
}
