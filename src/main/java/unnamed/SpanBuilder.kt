package unnamed

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.TypefaceSpan
import android.view.View
import com.zalvara.android.utils.text.AbsoluteHeightSpan
import com.zalvara.android.utils.text.CenteredImageSpan
import com.zalvara.android.utils.text.CustomVerticalSpan

/**
 * Builds a tree: each child appends its text in insertion order, and a span covers the text of its
 * nested children.
 */
open class SpanBuilder {
    /**
     * Child order is output order; nothing is sorted or merged.
     */
    private val children = ArrayList<SpanBuilder>()

    /**
     * Adds a new typeface-based span (like [TypefaceSpan]). The constructor takes the [family]; [span] must be
     * configured to apply that family consistently or else the results will be odd.
     */
    fun addTypeface(
        family: String,
        span: TypefaceSpan = TypefaceSpan(family),
        init: (SpanBuilder) -> Unit
    ): SpanBuilder = addSpan(span, init)

    /**
     * Adds an absolute size (an instance, not a given size). See [AbsoluteSizeSpan].
     */
    fun addAbsoluteSize(
        size: Int,
        asDp: Boolean = false,
        span: AbsoluteSizeSpan = AbsoluteSizeSpan(size, asDp),
        init: (SpanBuilder) -> Unit
    ): SpanBuilder = addSpan(span, init)

    /**
     * Adds a bold (an instance). See [StyleSpan].
     */
    fun addBold(
        span: StyleSpan = StyleSpan(Typeface.BOLD),
        init: (SpanBuilder) -> Unit
    ): SpanBuilder = addSpan(span, init)

    /**
     * Appends the [children] into the [builder].
     */
    open fun build(builder: SpannableStringBuilder = SpannableStringBuilder()): Spannable {
        // The base builder appends nothing itself, only what its children append.
        children.forEach { it.build(builder) }

        // The same builder passed in is returned, so nested calls all write into one shared
        // buffer.
        return builder
    }

    /**
     * Adds a centered image of the [drawable]. See [CenteredImageSpan].
     */
    fun addCenteredImage(
        drawable: Drawable,
        verticalAlignment: Int = 0,
        span: CenteredImageSpan =
            CenteredImageSpan(
                drawable,
                verticalAlignment
            ), init: (SpanBuilder) -> Unit
    ): SpanBuilder = addSpan(span, init)

    /**
     * Adds a clickable span (that fires the [onClick] upon being clicked and allows configuring rendering with
     * the [drawStateAction]. See [ClickableSpan].
     */
    fun addClickable(
        onClick: (ClickableSpan) -> Unit,
        drawStateAction: ((TextPaint) -> Unit)? = null,
        span: ClickableSpan =
            object : ClickableSpan() {
                // Passes this span object, so the callback can tell which span was clicked.
                override fun onClick(view: View) = onClick.invoke(this)

                override fun updateDrawState(ds: TextPaint) {
                    // Super runs first, so drawStateAction can override the default link color and
                    // underline.
                    super.updateDrawState(ds)

                    drawStateAction?.invoke(ds)
                }
            },
        init: (SpanBuilder) -> Unit
    ): SpanBuilder = addSpan(span, init)

    /**
     * Adds a foreground color span (an instance, not a given color). See [ForegroundColorSpan].
     */
    fun addForegroundColor(
        color: Int = Color.BLACK,
        span: ForegroundColorSpan = ForegroundColorSpan(color),
        init: (SpanBuilder) -> Unit
    ): SpanBuilder = addSpan(span, init)

    /**
     * Adds an [ImageSpan] (using the [resId] from the [context]).
     */
    fun addImage(
        context: Context,
        resId: Int,
        verticalAlignment: Int = 0,
        span: ImageSpan =
            ImageSpan(
                context,
                resId,
                verticalAlignment
            ), init: (SpanBuilder) -> Unit
    ): SpanBuilder = addSpan(span, init)

    /**
     * Adds an italics (an instance). See [StyleSpan].
     */
    fun addItalic(
        span: StyleSpan = StyleSpan(Typeface.ITALIC),
        init: (SpanBuilder) -> Unit
    ): SpanBuilder = addSpan(span, init)

    /**
     * Adds a relative-size (an instance, not a given size). See [RelativeSizeSpan].
     */
    fun addRelativeSize(
        size: Float,
        span: RelativeSizeSpan = RelativeSizeSpan(size),
        init: (SpanBuilder) -> Unit
    ): SpanBuilder = addSpan(span, init)

    /**
     * Adds a sans-serif [TypefaceSpan].
     */
    fun addSansSerif(
        span: TypefaceSpan = TypefaceSpan("sans-serif"),
        init: (SpanBuilder) -> Unit
    ): SpanBuilder = addSpan(span, init)

    /**
     * Adds a strikethrough (an instance). See [StrikethroughSpan].
     */
    fun addStrikethrough(
        span: StrikethroughSpan = StrikethroughSpan(),
        init: (SpanBuilder) -> Unit
    ): SpanBuilder = addSpan(span, init)

    /**
     * Adds the given [TypefaceSpan] and runs [init] within its scope.
     */
    fun addSerif(
        span: TypefaceSpan,
        init: (SpanBuilder) -> Unit
    ): SpanBuilder = addSpan(span, init)

    /**
     * Adds a span of any type and runs [init] on a [SpanWrapper] that holds the [what]-span.
     */
    fun addSpan(what: Any, init: (SpanWrapper) -> Unit): SpanBuilder {
        // init runs at once, before the wrapper is added, so nested content is fixed now, not at
        // build time. Reusing one span object in two places moves it to the last range set.
        children += SpanWrapper(what).also(init)
        return this
    }

    /**
     * Adds text without any span
     */
    fun addText(content: String): SpanBuilder {
        // The text is appended as given at build time, with no span of its own.
        children += TextSegment(content)
        return this
    }


    /**
     * Adds this string as text without any span
     */
    fun String.addPlainText(): SpanBuilder = addText(this)

    fun addCustomVertical(size: Float, init: (SpanBuilder) -> Unit) {
        CustomVerticalSpan(size).also {
            // The span covers only text added inside init.
            addSpan(it, init)
        }
    }


    /**
     * Adds a absolute height span that sets text height
     */

    fun addAbsoluteHeight(height: Int, init: (SpanBuilder) -> Unit): SpanBuilder {
        return addSpan(AbsoluteHeightSpan(height), init)
    }

    /**
     * A text segment that contains a simple [content] within this builder.
     */
    class TextSegment(private val content: Any) : SpanBuilder() {
        /**
         * Content is stringified with toString when built, not when added.
         */
        override fun build(builder: SpannableStringBuilder): Spannable = builder.append(content.toString())
    }

    /**
     * A span segment that wraps some [span] within a "wrapping" wrapper from this builder.
     */
    class SpanWrapper(private val span: Any) : SpanBuilder() {
        override fun build(builder: SpannableStringBuilder): Spannable {
            // Start is taken before the children append, so the span covers exactly their text.
            // With "ab" already present and a child "cd", the span runs from 2 to 4.
            val start = builder.length

            super.build(builder)

            // INCLUSIVE_EXCLUSIVE extends the span over text later inserted at its start, not at
            // its end. With no nested text the span has zero length, which this flag permits,
            // unlike SPAN_EXCLUSIVE_EXCLUSIVE.
            return builder.apply { setSpan(span, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE) }
        }
    }
}
