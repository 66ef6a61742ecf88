/*
 * A constraint layout for the pay-to-stay sticker that holds lazily found references to its day
 * count, time-left text, upgrade button and close icon. Each lookup runs on first access, so the
 * child views must already be inside this layout by then. Later accesses reuse the cached view.
 */
package com.zalvara.android.ui.main.pay2stay

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.patelshaadi.android.R

class PayToStayStickerView(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Kotlin default arguments create no Java overloads, so this constructor supplies the
     * (Context, AttributeSet) signature that layout inflation looks up, with a default style of 0.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    private val daysCountView : AppCompatTextView by lazy {
        findViewById(R.id.tv_pay_to_stay_days_count)
    }

    private val timeLeftTextView : AppCompatTextView by lazy {
        findViewById(R.id.tv_pay_to_stay_days)
    }

    private val upgradeButton : AppCompatButton by lazy {
        findViewById(R.id.btn_upgrade)
    }

    private val exitButton : AppCompatImageView by lazy {
        findViewById(R.id.iv_close_sticker)
    }
}
