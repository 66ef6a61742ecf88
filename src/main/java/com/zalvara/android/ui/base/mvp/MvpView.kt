package com.zalvara.android.ui.base.mvp

/** What a presenter may ask of its screen. */
interface MvpView {
    fun showLoading()
    fun hideLoading()
    fun showMessage(resourceId: Int)
}
