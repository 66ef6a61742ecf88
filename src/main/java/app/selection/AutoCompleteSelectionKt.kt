/*
 * Connects an AutoCompleteTextView to a list of Selection items grouped into sections, preselects
 * the entry that matches a given value, and reports the user's choice through onSelected.
 * bindSelections groups the items with the suffix and installs a SectionedAdapter over that
 * grouped list. It then hands clicks to selectItem and focus loss to onFocusLost. selectItem
 * indexes the grouped list by the clicked position, so it relies on the adapter's positions
 * matching that list's indices.
 */
package app.selection

import android.widget.AutoCompleteTextView
import com.google.android.material.textfield.TextInputLayout
import selection.Section
import selection.SectionedAdapter
import selection.groupSelections
import y70.Selection

fun bindSelections(
    container: TextInputLayout,
    widget: AutoCompleteTextView,
    selections: List<Selection>,
    suffix: String,
    defaultError: String,
    selectedValue: String?,
    onSelected: (selection: Selection?) -> Unit,
) {
    val generatedSelection = groupSelections(selections, suffix)
    val adapter = SectionedAdapter(
        widget.context, generatedSelection, {},
        {
            container.error = defaultError
        },
    )
    widget.setAdapter(adapter)

    // Preselect the entry whose value matches the given one
    var selection : Section<Any>? = null
    // Entries whose data is not a Selection are skipped, and the first match wins, so duplicate
    // values preselect the earliest entry.
    for (gsel in generatedSelection) {
        val sel = gsel.data
        if (sel is Selection && sel.value == selectedValue) {
            selection = gsel
            break
        }
    }
    var sel = selection?.data as? Selection

    try {
        // With no match, selection is null and the sel != null check leaves the field untouched.
        // Any exception from the lookup is printed and only skips preselection; the listeners
        // below are still set.
        val index = adapter.getPosition(selection)
        if (index >= 0 && sel != null) {
            // Passing false sets the label without starting the filter, so the dropdown does not
            // open from this call.
            widget.setText(sel.label, false)
            widget.listSelection = index
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }

    widget.setOnItemClickListener { _, _, position, _ ->
        selectItem(selections, generatedSelection, widget, onSelected, position)
    }

    widget.setOnFocusChangeListener { _, hasFocus ->
        onFocusLost(
            hasFocus,
            widget,
            selectedValue,
            selections,
            onSelected,
            container,
            defaultError
        )
    }
}

private fun selectItem(
    selections: List<Selection>,
    generatedSelection: List<Section<Any>>,
    widget: AutoCompleteTextView,
    onSelected: (selection: Selection?) -> Unit,
    position: Int,
) {
    var selection: Selection? = null
    for (item in selections) {
        // The clicked grouped entry is mapped back to the original Selection by equality; if none
        // is equal, the text is left alone and onSelected is not called.
        if (item == generatedSelection[position].data) {
            selection = item
            break
        }
    }

    selection?.let {
        widget.setText(selection.label, false)
        onSelected.invoke(selection)
    }
}

// Matches typed text against the labels once the field loses focus; clears it and shows the error when nothing matches
private fun onFocusLost(
    hasFocus: Boolean,
    widget: AutoCompleteTextView,
    selectedValue: String?,
    selections: List<Selection>,
    onSelected: (selection: Selection?) -> Unit,
    container: TextInputLayout,
    defaultError: String,
) {
    if (!hasFocus) {
        val text = widget.text.toString()
        var selected: Selection? = null
        // The typed text is compared case-insensitively with selectedValue, the value given at
        // bind time, not with a label. For example, a value "abc" and typed "ABC" report nothing.
        // A null selectedValue never equals the text, so the search always runs.
        if (!selectedValue.equals(text, true)) {
            for (item in selections) {
                if (item.label.equals(text, true)) {
                    selected = item
                    break
                }
            }
            // When no label matches, the error is shown and the text is cleared; onSelected below
            // then receives null.
            if (selected == null) {
                container.error = defaultError
                widget.text.clear()
            }
            onSelected.invoke(selected)
        }
    }
}
