// Stand-in for the in-house helpers library's base frame view, which can't be had here: it inflates
// the layout named by getLayoutId() into itself through data binding and hands out that binding.
package com.shaaditech.helpers.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import timber.log.Timber

abstract class BaseFrameLayout<B : ViewDataBinding> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    abstract val TAG: String

    abstract fun getLayoutId(): Int

    val binding: B = DataBindingUtil.inflate(LayoutInflater.from(context), getLayoutId(), this, true)

    fun debug(message: () -> String) = Timber.tag(TAG).d(message())
}
