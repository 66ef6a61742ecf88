package spannable

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

/** Builds text from plain and clickable parts. */
class SpanBuilder {
    private val text = SpannableStringBuilder()

    fun addPlainText(part: String) {
        text.append(part)
    }

    /** Appends the text [clickableBuilder] builds; a tap on it runs [onClick], [modifiers] styles it. */
    fun clickable(onClick: () -> Unit, modifiers: (TextPaint) -> Unit, clickableBuilder: SpanBuilder.() -> Unit) {
        val start = text.length
        text.append(SpanBuilder().apply(clickableBuilder).build())
        text.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick()
            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                modifiers(ds)
            }
        }, start, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    fun build(): CharSequence = text
}

fun span(block: SpanBuilder.() -> Unit) = SpanBuilder().apply(block)
