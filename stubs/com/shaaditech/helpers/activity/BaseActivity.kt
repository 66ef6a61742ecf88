// Stand-in for the in-house helpers library's base activity, which can't be had here: it sets the
// layout named by getLayoutResourceID() through data binding and hands out that binding.
package com.shaaditech.helpers.activity

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

abstract class BaseActivity<B : ViewDataBinding> : AppCompatActivity() {
    private lateinit var binding: B

    abstract fun getLayoutResourceID(): Int

    fun getBinding(): B = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, getLayoutResourceID())
    }
}
