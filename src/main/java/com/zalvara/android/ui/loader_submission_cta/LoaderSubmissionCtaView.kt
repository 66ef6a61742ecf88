/*
 * A submission button that swaps its label for a progress indicator while loading and plays a
 * success animation when done. It starts idle. showIdle restores ctaText from the binding, and
 * showLoading blanks the label. playSuccessAnimation hands the binding and the view's
 * SubmissionLock to SuccessAnimationUtils, then hides the progress.
 */
package com.zalvara.android.ui.loader_submission_cta

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.binding.ViewLoaderSubmissionCtaBinding
import com.patelshaadi.android.R
import com.shaaditech.helpers.view.BaseFrameLayout
import loader.SuccessAnimationUtils

class LoaderSubmissionCtaView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseFrameLayout<ViewLoaderSubmissionCtaBinding>(context, attrs, defStyleAttr) {

    /**
     * Each view owns one lock, which every call to playSuccessAnimation passes to the animation.
     */
    private val submissionLock = SubmissionLock()

    private val logTag = "LoaderSubmissionCtaView"

    init {
        initialize()
    }

    private fun initialize() {
        showIdle()
    }

    fun showIdle(){
        binding.tvCta.text = binding.ctaText
        binding.progress.visibility = View.GONE
    }

    fun showLoading(){
        binding.tvCta.text = ""
        binding.progress.visibility = View.VISIBLE
    }

    fun playSuccessAnimation(onSuccessAnimationComplete: () -> Unit) {
        SuccessAnimationUtils.animateSuccess(
            binding, submissionLock, onSuccessAnimationComplete
        )
        binding.progress.visibility = View.GONE
    }

    override val TAG: String
        get() = logTag

    override fun getLayoutId(): Int {
        return R.layout.view_loader_submission_cta
    }
}
