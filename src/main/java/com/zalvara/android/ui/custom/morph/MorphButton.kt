/*
 * Saves the button's text, tint and corner radius on the first morph, then blanks the text and
 * turns the button into a green pill. Reverting restores the saved look, and a null idleText marks
 * the button as idle.
 */
package com.zalvara.android.ui.custom.morph

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import com.patelshaadi.android.R

/** A button that turns into a round success mark once its action is done, and back. */
class MorphButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = com.google.android.material.R.attr.materialButtonStyle
) : MaterialButton(context, attrs, defStyleAttr) {

    private var idleText: CharSequence? = null
    private var idleTint: ColorStateList? = null
    private var idleCornerRadius = 0

    fun morphToSuccess() {
        // Only the first of repeated morphs saves the look, so a second call can't overwrite the
        // idle look with the morphed one.
        if (idleText == null) {
            idleText = text
            idleTint = backgroundTintList
            idleCornerRadius = cornerRadius
        }
        text = ""
        // A radius of half the height rounds both ends fully, so a height of 96 gives 48. Before
        // layout the height is 0, which gives square corners.
        cornerRadius = height / 2
        backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.success_green))
    }

    fun revertMorph() {
        // Reverting a button that never morphed does nothing.
        if (idleText == null) return
        text = idleText
        backgroundTintList = idleTint
        cornerRadius = idleCornerRadius
        idleText = null
    }
}
