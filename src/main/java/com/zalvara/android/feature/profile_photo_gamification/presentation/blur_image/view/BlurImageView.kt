package com.zalvara.android.feature.profile_photo_gamification.presentation.blur_image.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/** A profile photo's image view, holding the viewer's contact status with the profile. */
class BlurImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {
    var mContactStatus: String? = null
}
