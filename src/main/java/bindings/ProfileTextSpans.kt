package bindings

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.patelshaadi.android.R
import com.zalvara.android.utils.Utils
import com.zalvara.android.utils.text.CenteredImageSpan

class ProfileTextSpans {

    companion object SpanTextBinder {

        private fun buildSpannableV2(
                context: Context,
                textInBracket: String?,
                fullText: String?,
                start: Int,
                btnClick: String?,
                colorId: Int?
        ): SpannableString {
            try {
                // Example: "Call {{lock}}" has start 5, giving "Call " plus one space; the icon
                // span covers index 5, that space. Text after }} is dropped.
                val textBeforeBracket = fullText?.substring(0, start)
                val spannableString = SpannableString("$textBeforeBracket ")

                // Lock results also go through applyFieldStyle; the crown path below skips that
                // styling.
                if(textInBracket == "lock"){
                    val imageSpan  = ContextCompat.getDrawable(context, R.drawable.ic_lock_profile_v2)?.let { CenteredImageSpan(it, 0) }
                    imageSpan?.let { spannableString.setSpan(it, start, start + 1, 0) }
                    return applyFieldStyle(context, fullText, spannableString, btnClick, colorId)

                }

                if (textInBracket == "crown") {
                    val imageSpan = ContextCompat.getDrawable(context, R.drawable.layer_list_circular_crown_20dp)?.let {
                        CenteredImageSpan(it, 4)
                    }
                    imageSpan?.let {
                        spannableString.setSpan(it, start, start + 1, 0)
                    }
                }
                // A token other than lock or crown returns the prefix and space with no image.
                return spannableString

            } catch (e: Exception) {
                // Any exception is logged and gives an empty string. One example is text with }}
                // but no {{, where start is -1 and substring throws.
                Utils.showLog(e.toString())
                return SpannableString("")
            }
        }


        private fun buildSpannableV3(
            context: Context,
            textInBracket: String?,
            fullText: String?,
            start: Int,
            btnClick: String?,
            colorId: Int?
        ): SpannableString {
            try {
                val textBeforeBracket = fullText?.substring(0, start)
                val spannableString = SpannableString("$textBeforeBracket ")

                if(textInBracket == "lock"){
                    val imageSpan  = ContextCompat.getDrawable(context, R.drawable.ic_lock_profile_v3)?.let { CenteredImageSpan(it, 0) }
                    imageSpan?.let { spannableString.setSpan(it, start, start + 1, 0) }
                    return applyFieldStyle(context, fullText, spannableString, btnClick, colorId)

                }

                if (textInBracket == "crown") {
                    val imageSpan = ContextCompat.getDrawable(context, R.drawable.layer_list_circular_crown_20dp)?.let {
                        CenteredImageSpan(it, 4)
                    }
                    imageSpan?.let {
                        spannableString.setSpan(it, start, start + 1, 0)
                    }
                }
                return spannableString

            } catch (e: Exception) {
                Utils.showLog(e.toString())
                return SpannableString("")
            }
        }


        private fun applyFieldStyle(
                context: Context,
                fullText: String?,
                spannableString: SpannableString,
                btnClick: String?,
                colorId: Int?
        ): SpannableString {
            // Only these btnClick values get tinting; null or any other value returns the
            // spannable untouched.
            when (btnClick) {
                "phone","degree","dob","college","company", "phoneGreen","emailOrange","message", "bag"-> {
                    colorAsterisks(spannableString, fullText, colorId)
                }
            }
            return spannableString
        }

        /**
         * colorId goes straight into ForegroundColorSpan, so it must be a resolved color int, not
         * a resource id; null skips tinting.
         */
        private fun colorAsterisks(spannableString: SpannableString?, fullText: String?, colorId: Int?) {
            colorId ?: return
            var i = 0
            fullText?.forEach { c ->
                val nextIndex = i + 1
                if ("\u2731" == c.toString()) {
                    val span = ForegroundColorSpan(colorId)
                    spannableString?.setSpan(span, i, nextIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                    Utils.showLog(i.toString())
                }
                i = nextIndex
            }
        }

        fun bindV2(view: TextView, text: String, btnClick: String?,colorId: Int?) {
            // If the text has neither {{ nor }}, both calls return the whole text, so the equality
            // check below means "no token".
            val textInBracket = text.substringAfter("{{").substringBefore("}}")
            val start = text.indexOf("{{")
            if(textInBracket == text){
                val spannable = SpannableString(text)
                view.text = applyFieldStyle(view.context, text, spannable, btnClick, colorId)
                return
            }
            view.text = buildSpannableV2(view.context, textInBracket, text, start, btnClick, colorId)
        }


        /**
         * Identical to bindV2 except that it builds with buildSpannableV3 and its v3 lock
         * drawable.
         */
        fun bindV3(view: TextView, text: String, btnClick: String?,colorId: Int?) {
            val textInBracket = text.substringAfter("{{").substringBefore("}}")
            val start = text.indexOf("{{")
            if(textInBracket == text){
                val spannable = SpannableString(text)
                view.text = applyFieldStyle(view.context, text, spannable, btnClick, colorId)
                return
            }
            view.text = buildSpannableV3(view.context, textInBracket, text, start, btnClick, colorId)
        }
    }
}
