/*
 * Shows up to four optional texts in an upper and a lower row, each row holding a primary and a
 * secondary text with a divider between them. The texts come first from theme attributes, read
 * into upperTexts and lowerTexts during construction, and later from setTexts. Either way,
 * refreshTexts rebuilds every view's text and visibility from the two stored pairs, and a null or
 * empty string hides its view.
 */
package com.zalvara.android.ui.bulk_interest.ui.listing.widgets

import android.content.Context
import android.content.res.TypedArray
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout

import com.zalvara.android.R.styleable

import app.binding.QuickInfoBinding

class WidgetQuickInfo @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = QuickInfoBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * first holds the primary text, second the secondary.
     */
    private var upperTexts: Pair<String?, String?> = Pair(null, null)
    private var lowerTexts: Pair<String?, String?> = Pair(null, null)

    init {
        val a: TypedArray =
                context.theme.obtainStyledAttributes(attrs, styleable.WidgetQuickInfo, 0, 0)

        a.readAttributes()
        init()
    }

    private fun hideLowerPrimary() {
        binding.tvLowerPrimary.visibility = GONE
        binding.lowerDivider.visibility = GONE
    }

    private fun hideLowerSecondary() {
        binding.tvLowerSecondary.visibility = GONE
        binding.lowerDivider.visibility = GONE
    }

    private fun hideUpperPrimary() {
        binding.tvUpperPrimary.visibility = GONE
        binding.upperDivider.visibility = GONE
    }

    private fun hideUpperSecondary() {
        binding.tvUpperSecondary.visibility = GONE
        binding.upperDivider.visibility = GONE
    }

    private fun init() {
        refreshTexts()
    }

    /**
     * Upper texts come from indices 2 and 3, lower texts from 0 and 1. The array is recycled here,
     * so the caller must not touch it afterwards.
     */
    private fun TypedArray.readAttributes() {
        val upperPrimary = this.getString(2)
        val upperSecondary = this.getString(3)
        val lowerPrimary = this.getString(0)
        val lowerSecondary = this.getString(1)

        upperTexts = Pair(upperPrimary, upperSecondary)
        lowerTexts = Pair(lowerPrimary, lowerSecondary)

        this.recycle()
    }

    /**
     * The order of steps sets the dividers: a shown primary shows its divider, then an empty
     * secondary hides it again, and a shown secondary never shows it. So a divider stays visible
     * only when both texts of its row are present, e.g. ("Age", "City") keeps it, while ("Age",
     * null) or (null, "City") hides it.
     */
    private fun refreshTexts() {
        // First for upper texts
        if (upperTexts.first.isNullOrEmpty()) {
            hideUpperPrimary()
        } else {
            showUpperPrimary()
            binding.tvUpperPrimary.text = upperTexts.first
        }

        if (upperTexts.second.isNullOrEmpty()) {
            hideUpperSecondary()
        } else {
            showUpperSecondary()
            binding.tvUpperSecondary.text = upperTexts.second
        }

        if (lowerTexts.first.isNullOrEmpty()) {
            hideLowerPrimary()
        } else {
            showLowerPrimary()
            binding.tvLowerPrimary.text = lowerTexts.first
        }

        if (lowerTexts.second.isNullOrEmpty()) {
            hideLowerSecondary()
        } else {
            showLowerSecondary()
            binding.tvLowerSecondary.text = lowerTexts.second
        }

        invalidate()
    }

    private fun showLowerPrimary() {
        binding.tvLowerPrimary.visibility = VISIBLE
        binding.lowerDivider.visibility = VISIBLE
    }

    private fun showLowerSecondary() {
        binding.tvLowerSecondary.visibility = VISIBLE
    }

    private fun showUpperPrimary() {
        binding.tvUpperPrimary.visibility = VISIBLE
        binding.upperDivider.visibility = VISIBLE
    }

    private fun showUpperSecondary() {
        binding.tvUpperSecondary.visibility = VISIBLE
    }

    /**
     * Replaces both rows at once; passing Pair(null, null) hides a whole row.
     */
    fun setTexts(
        upperTexts: Pair<String?, String?>,
        lowerTexts: Pair<String?, String?>
    ) {
        this.upperTexts = upperTexts
        this.lowerTexts = lowerTexts

        refreshTexts()
    }
}
