/*
 * Builds its two children in code rather than from XML. setData loads the title, hint, prefill and
 * editability from EditDraftViewValues, and getText returns what the box currently holds.
 */
package editdraft

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import connect.state.EditDraftViewValues

/** A titled text box holding a draft message. */
class EditDraftView(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val title = TextView(context)
    val editText = EditText(context)

    init {
        orientation = VERTICAL
        addView(title)
        addView(editText)
    }

    fun setData(values: EditDraftViewValues) {
        title.text = values.hint
        editText.hint = values.textBoxHint
        editText.setText(values.prefillText)
        // A disabled box still returns its prefill from getText.
        editText.isEnabled = values.isEditable
    }

    fun getText(): String = editText.text.toString()
}
