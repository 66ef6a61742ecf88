package com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_end_state

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.zalvara.kmm.zalvara_live.domain.usecase.zalvara_live_tracking.FenteRioEndStateReferrer

/**
 * The live events' end-state strip a screen carries. The tree holds nothing that says when or what
 * it shows, so it stays hidden.
 */
class FenteRioEndStateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    fun setUp(referrer: FenteRioEndStateReferrer, activity: Activity) {
        visibility = View.GONE
    }
}
