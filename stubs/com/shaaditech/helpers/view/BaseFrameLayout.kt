// Stand-in for the in-house helpers library's base frame layout, which can't be had here: it inflates
// the layout named by getLayoutId() into itself through data binding and hands out that binding.
package com.shaaditech.helpers.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class BaseFrameLayout<B : ViewDataBinding>(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    FrameLayout(context, attrs, defStyleAttr) {
    abstract val TAG: String

    abstract fun getLayoutId(): Int

    val binding: B by lazy { DataBindingUtil.inflate<B>(LayoutInflater.from(context), getLayoutId(), this, true) }
}
