package app.draft

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.widget.ArrayAdapter
import android.widget.ListAdapter
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.patelshaadi.android.R
import com.zalvara.android.ui.setting.draft.DraftItem

/**
 * Create list adapter for draft items
 */
private fun createDraftAdapter(context: Context, draftItems: List<DraftItem>): ListAdapter {
    // Titles keep the draftList order, so a clicked position indexes the same DraftItem.
    val draftTitles = draftItems.map { it.message }.toTypedArray()
    return ArrayAdapter(context, R.layout.layout_select_draft_item_free_2_free, draftTitles)
}

/**
 * Show draft selection dialog with default draft pre-selected
 *
 * @param draftList List of drafts to display
 * @param onSelect Callback when draft is selected (receives the dialog and the selected DraftItem)
 * @param onDismiss Optional callback when dialog is dismissed after a selection
 */
fun Activity.showDraftSelectionDialog(
    draftList: List<DraftItem>,
    onSelect: (DialogInterface, DraftItem) -> Unit,
    onDismiss: (() -> Unit)? = null
) {
    // Set on any click; the toast and onDismiss run only when it is true.
    var didSelect = false
    val builder: AlertDialog.Builder =
        AlertDialog.Builder(this, R.style.Theme_Zalvara_AlertDialogBox)

    builder.setTitle(getString(R.string.choose_message))
    builder.setCancelable(true)

    // Use helper method to create adapter
    val arrayAdapter = createDraftAdapter(this, draftList)

    // Index of the first default draft, -1 if there is none
    val defaultIndex = draftList.indexOfFirst { it.isDefault }

    // Set adapter with default selection and item selection callback
    builder.setSingleChoiceItems(
        arrayAdapter,
        defaultIndex
    ) { dialog, position ->
        didSelect = true
        // A single-choice click leaves the dialog open, and onSelect receives the dialog so it can
        // close it.
        onSelect(dialog, draftList[position])
    }

    // Handle dismiss event
    builder.setOnDismissListener {
        // Closing without picking a draft shows nothing and skips onDismiss.
        if (didSelect) {
            showSavedToast(this)
            onDismiss?.invoke()
        }
    }

    val dialog = builder.create()
    // Window settings are applied after create and before show.
    dialog.window?.attributes?.windowAnimations = R.style.DialogAnimation_2
    dialog.listView.setDivider(
        ContextCompat.getDrawable(
            this,
            R.drawable.divider_padded
        )
    )
    dialog.show()
}

/**
 * Show success toast after draft is saved
 */
private fun showSavedToast(context: Context) {
    // Uses a custom view on the toast in place of the default text layout.
    val toast = Toast(context)
    val customToastLayout =
        LayoutInflater.from(context).inflate(R.layout.toast_chip_green, null, false)
    toast.view = customToastLayout
    val textView = toast.view?.findViewById<TextView>(R.id.textView)
    textView?.setText(R.string.message_saved)
    toast.setDuration(Toast.LENGTH_SHORT)
    toast.show()
}
