package com.zalvara.android.utils.extensions

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources

/** A drawable resource, vector or not, as this context's theme draws it. */
fun Context.getVectorDrawable(@DrawableRes id: Int): Drawable = AppCompatResources.getDrawable(this, id)!!
