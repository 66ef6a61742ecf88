package com.zalvara.android.utils.extensions

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.appcompat.content.res.AppCompatResources

/** The drawable [resId], vector drawables included on every API level. */
fun getVectorDrawable(context: Context, resId: Int): Drawable? = AppCompatResources.getDrawable(context, resId)
