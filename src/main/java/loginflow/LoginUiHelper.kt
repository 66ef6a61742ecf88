package loginflow

import android.app.Activity
import android.content.Context
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout

/**
 * View helpers of the login screen. The two style views are hidden text views that carry the
 * typefaces: one for typed text, one for the hint of an empty field.
 */
object LoginUiHelper {

    fun showSnackbar(view: View, message: String?) {
        Snackbar.make(view, message.orEmpty(), Snackbar.LENGTH_LONG).show()
    }

    fun showAlert(context: Context, title: String, message: String) {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    fun hideKeyboard(activity: Activity, view: View?) {
        val target = view ?: activity.currentFocus ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(target.windowToken, 0)
    }

    fun showKeyboard(activity: Activity, view: View?) {
        if (view == null) return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /** Scrolls to the bottom once the keyboard has had time to resize the window. */
    fun autoScroll(scrollView: ScrollView?) {
        scrollView?.postDelayed({ scrollView.fullScroll(View.FOCUS_DOWN) }, SCROLL_DELAY_MS)
    }

    fun scrollToPosition(scrollView: ScrollView?, y: Int?) {
        if (y == null) return
        scrollView?.postDelayed({ scrollView.smoothScrollTo(0, y) }, SCROLL_DELAY_MS)
    }

    /** Empty fields take the hint typeface, filled ones the text typeface. */
    fun applyTextStyle(editText: EditText, textStyle: TextView, hintStyle: TextView) {
        editText.typeface = if (editText.text.isNullOrEmpty()) hintStyle.typeface else textStyle.typeface
    }

    fun applyHintStyle(editText: EditText?, hintStyle: TextView?) {
        if (editText == null || hintStyle == null) return
        editText.typeface = hintStyle.typeface
    }

    /** Shows the field's error again, so it stands out when the focus moves away from the field. */
    fun highlightError(layout: TextInputLayout?) {
        val error = layout?.error ?: return
        layout.error = null
        layout.error = error
    }

    /** Switches between hidden and plain password text, keeping the cursor at the end. */
    fun togglePasswordVisibility(
        editText: EditText,
        toggle: TextView,
        textStyle: TextView,
        hintStyle: TextView
    ) {
        val hidden = editText.transformationMethod is PasswordTransformationMethod
        editText.transformationMethod =
            if (hidden) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
        toggle.text = if (hidden) "HIDE" else "SHOW"
        applyTextStyle(editText, textStyle, hintStyle)
        editText.setSelection(editText.text?.length ?: 0)
    }

    private const val SCROLL_DELAY_MS = 200L
}
