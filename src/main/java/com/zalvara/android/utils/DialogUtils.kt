package com.zalvara.android.utils

import android.app.ProgressDialog
import android.content.Context
import com.patelshaadi.android.R

object DialogUtils {
    /** Shows a non-cancelable "please wait" dialog and hands it back for hiding. */
    @JvmStatic
    fun showLoadingDialog(context: Context): ProgressDialog = ProgressDialog(context).apply {
        setMessage(context.getString(R.string.please_wait))
        setCancelable(false)
        show()
    }
}
