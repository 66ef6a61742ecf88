package com.zalvara.android.ui.main

import android.app.Activity
import android.content.Intent
import android.os.Bundle

/** Opens the main screen at a step of the member's flow, named by its code in the "flow_code" extra. */
class MainFlowController(private val activity: Activity) {

    private fun intent(code: Int, extras: Bundle?) =
        Intent(activity, MainActivity::class.java).putExtra("flow_code", code).apply { extras?.let(::putExtras) }

    fun startForResult(requestCode: Int, extras: Bundle?, flags: Int?) {
        activity.startActivityForResult(intent(requestCode, extras).apply { flags?.let(::addFlags) }, requestCode)
    }

    fun startWithCode(code: Int) {
        activity.startActivity(intent(code, null))
    }

    /** The step after registration: the main screen's own landing. */
    fun showNextStep() {
        startWithCode(NEXT_STEP)
        activity.finish()
    }

    private companion object {
        const val NEXT_STEP = 0
    }
}
