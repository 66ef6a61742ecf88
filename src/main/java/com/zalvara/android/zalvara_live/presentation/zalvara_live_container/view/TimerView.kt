package com.zalvara.android.zalvara_live.presentation.zalvara_live_container.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class TimerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
