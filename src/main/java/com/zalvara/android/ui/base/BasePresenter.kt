/*
 * Presenters share one entry point, start(), which takes no arguments.
 */
package com.zalvara.android.ui.base

interface BasePresenter {
    fun start()
}
