/*
 * A plain FrameLayout, inflatable from XML, that adds no behaviour of its own.
 */
package com.zalvara.android.zalvara_live.presentation.camera_view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class CameraView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
