/*
 * A MaterialButton that adds nothing; @JvmOverloads yields the (Context) and (Context,
 * AttributeSet) constructors, the latter used by layout inflation.
 */
package com.zalvara.android.ui.morphButton

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.button.MaterialButton

class CircularProgressButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    MaterialButton(context, attrs)
