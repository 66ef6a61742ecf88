package com.zalvara.android.ui.main

import android.os.Bundle
import com.patelshaadi.android.R
import com.zalvara.android.ui.base.BaseActivity

/** The main screen; its bottom tabs come in with their screens. */
class MainActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
    }
}
