/*
 * Shows a tappable tag card whose text swaps from a collapsed label to a preview label while the
 * text's maxEms width widens, then narrows back after a delay. Layout attributes supply the start
 * drawable and three timings. The constructor inflates the inner layout, and setTextValues
 * installs the two labels and the click handler. Each tap flips canPerformCancelClicked before
 * preview() reads it, so alternate taps either start the expand/collapse pair or cancel whatever
 * is running. When disableAnimation is set, taps go to a caller callback instead.
 */
package com.zalvara.android.ui.inbox.expiring

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.patelshaadi.android.R
import com.zalvara.android.R.styleable
import com.zalvara.android.utils.extensions.setDrawableStart

/**
 * CustomView For Adding Previewable Tag Information
 */
public class PreviewableTagView : FrameLayout {

    private lateinit var txtContent: TextView
    private lateinit var cardView: CardView

    /**
     * Both labels stay empty until setTextValues is called.
     */
    private var strPreview: String=""
    private var strCollapsed: String=""
    private var drawableStart: Drawable? = null
    /**
     * Timings are in milliseconds. previewTime is the collapse animator's start delay, counted
     * from the tap, so it includes the expand time.
     */
    private var previewTime: Long = 3000L
    private var expandDuration: Long = 200L
    private var collapseDuration: Long = 200L
    /**
     * Read after each tap flips it: false starts a preview, true cancels one. It is set true after
     * construction and again when a collapse finishes, so the next tap then starts a new preview.
     */
    private var canPerformCancelClicked = false
    /**
     * Holds the started expand and collapse animators so a cancelling tap can stop both.
     */
    private val animatorList = mutableListOf<ValueAnimator>()
    var disableAnimationClick: (() -> Unit)? = null
    var disableAnimation = false

    /**
     * Attributes must be read before prepare(), because prepare() applies the drawable they
     * supply.
     */
    constructor(context: Context,attrs: AttributeSet)  : super(context, attrs) {
        perpareDefaultArguments(context,attrs)
        prepare(context)
        canPerformCancelClicked=true
    }

    private fun configure(){
        txtContent.text=strCollapsed
        cardView.setOnClickListener {
            // The flag is flipped even when disableAnimation is set, because the flip comes before
            // preview() checks that flag.
            canPerformCancelClicked=!canPerformCancelClicked
            preview()
        }
        invalidate()
    }

    private fun perpareDefaultArguments(context: Context,attrs: AttributeSet){
        // Attributes are read by raw index: 1 is the drawable, 3 the preview time, 2 the expand
        // time and 0 the collapse time. Each time is read as a float and truncated to Long, so
        // 250.9 becomes 250.
        val supportedStyle=context.theme.obtainStyledAttributes(attrs,styleable.PreviewableTagView,0,0)
        drawableStart=supportedStyle.getDrawable(1)
        previewTime=supportedStyle.getFloat(3,previewTime.toFloat()).toLong()
        expandDuration=supportedStyle.getFloat(2,expandDuration.toFloat()).toLong()
        collapseDuration=supportedStyle.getFloat(0,collapseDuration.toFloat()).toLong()
        supportedStyle.recycle()
    }

    private fun prepare(context: Context){
        // inflate attaches the layout to this view and returns this FrameLayout, so the lookups
        // search its new children.
        val parentView=FrameLayout.inflate(context, R.layout.custom_view_expiring_tag,this)
        cardView=parentView.findViewById(R.id.custom_view_parent)
        txtContent=parentView.findViewById(R.id.txt_expiring_tag)

        drawableStart?.let { txtContent.setDrawableStart(it) }
    }

    private fun preview(){
       if(disableAnimation){
           disableAnimationClick?.invoke()
       } else {
           // For example, a first tap flips true to false and starts both animators. A second tap
           // during the preview flips it back to true and cancels them, and the expand animator's
           // cancel handler restores the collapsed text.
           if(canPerformCancelClicked) {
               animatorList.forEach {
                   it.cancel()
               }
               animatorList.clear()
           } else {
               // Both animators start together. The collapse waits out previewTime as its start
               // delay, so it follows the expand only when previewTime exceeds expandDuration.
               scaleUpAnimator().also {
                   animatorList.add(it)
               }.run { start() }
               scaleDownAnimator().also {
                   animatorList.add(it)
               }.run { start() }
           }
       }
    }

    private fun scaleDownAnimator() : ValueAnimator {
        return ValueAnimator.ofFloat(15f,5f).apply {
            addListener(object: Animator.AnimatorListener {
                override fun onAnimationRepeat(p0: Animator?) {}
                override fun onAnimationEnd(p0: Animator?) {
                    txtContent.text=strCollapsed
                    invalidate()
                    // Re-arms the tag so the following tap starts a fresh preview rather than
                    // cancelling.
                    if(!canPerformCancelClicked) canPerformCancelClicked=true
                }
                override fun onAnimationCancel(p0: Animator?) {}
                override fun onAnimationStart(p0: Animator?) {}

            })
            addUpdateListener {
                // Float values are truncated, so 14.6 gives maxEms 14, and the width steps down in
                // whole ems from 15 to 5.
                txtContent.maxEms=(it.animatedValue as Float).toInt()
                invalidate()
            }
            startDelay=previewTime
            duration=collapseDuration
        }
    }

    private fun scaleUpAnimator() : ValueAnimator {
        return ValueAnimator.ofFloat(5f,15f).apply {
            addListener(object: Animator.AnimatorListener {
                override fun onAnimationRepeat(p0: Animator?) {}
                override fun onAnimationEnd(p0: Animator?) {}
                override fun onAnimationCancel(p0: Animator?) {
                    txtContent.text=strCollapsed
                    invalidate()
                }

                override fun onAnimationStart(p0: Animator?) {
                    // The preview text appears as soon as the expand begins, while maxEms is still
                    // near 5.
                    txtContent.text=strPreview
                    invalidate()
                }

            })
            addUpdateListener {
                txtContent.maxEms=(it.animatedValue as Float).toInt()
                invalidate()
            }
            duration=expandDuration
        }
    }

    fun getLabelTextView(): TextView = txtContent

    /**
     * Padding is applied only when positive; the default of -1 keeps the current padding.
     */
    public fun setDrawable(startDrawableRes: Int, drawablePadding: Int = -1){
        txtContent.setCompoundDrawablesWithIntrinsicBounds(startDrawableRes,0,0,0)
        if(drawablePadding > 0) txtContent.compoundDrawablePadding = drawablePadding
        invalidate()
    }

    fun setTagVisibility(visibilityAttr: Int = View.VISIBLE){
        // Any other value is ignored, and the card keeps its current visibility.
        if(visibilityAttr == View.VISIBLE || visibilityAttr == View.INVISIBLE || visibilityAttr == View.GONE){
            cardView.visibility=visibilityAttr
        }
    }

    fun setTextValues(previewText: String,collapsedText: String) {
        strPreview=previewText
        strCollapsed=collapsedText
        // This call attaches the click listener, so the view installs no tap handling until it is
        // made.
        configure()
    }
}
