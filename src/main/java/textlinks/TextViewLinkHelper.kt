/*
 * Copies the TextView's text into a builder and puts a ClickableSpan over the range of each URL
 * span. It then sets the rebuilt text and a link movement method, so taps reach the callback with
 * that span's URL.
 */
package textlinks

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.patelshaadi.android.R

/**
 * Replaces every URLSpan in the text with a non-underlined clickable span that reports its URL.
 */
fun TextView.enableUrlClicks(onUrlClick: ((String) -> Unit)?) {
    val spannableStringBuilder = SpannableStringBuilder.valueOf(text)

    val spans = spannableStringBuilder.getSpans(
        0,
        spannableStringBuilder.length,
        URLSpan::class.java,
    )

    spans.forEach { span ->
        spannableStringBuilder.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // With a null callback the span stays clickable but does nothing when tapped.
                    onUrlClick?.invoke(span.url)
                }

                override fun updateDrawState(textPaint: TextPaint) {
                    textPaint.color = ContextCompat.getColor(
                        this@enableUrlClicks.context,
                        R.color.blue_20,
                    )

                    textPaint.isUnderlineText = false
                }
            },
            spannableStringBuilder.getSpanStart(span),
            spannableStringBuilder.getSpanEnd(span),
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
        )
        // The URL span is removed only after its start and end are read, because both lookups
        // return -1 once it is detached.
        spannableStringBuilder.removeSpan(span)
    }
    text = spannableStringBuilder
    // Without this movement method the TextView would not pass touches on to
    // ClickableSpan.onClick.
    movementMethod = LinkMovementMethod.getInstance()
}
