/*
 * Shows a bottom sheet of radio buttons for choosing how the stack inbox is refined, and reports
 * the choice through a callback. newInstance stores the preselected type and the enabled types as
 * enum names in the arguments. onCreateView reads them back, checks the matching button and
 * enables the listed ones. A later check is mapped to a RefineType and, after a short pause,
 * passed to onRefine before the sheet dismisses itself. The callbacks live only in fields, so the
 * caller sets them on the instance.
 */
package com.zalvara.android.ui.inbox.refine

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.binding.InboxRefineBottomsheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.patelshaadi.android.R
import com.zalvara.android.ui.inbox.stack.StackInboxViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class InboxRefineBottomSheet : BottomSheetDialogFragment() {

    /**
     * Invoked with the chosen type just before dismissal; if it is null, a choice only closes the
     * sheet.
     */
    var onRefine: ((StackInboxViewModel.RefineType) -> Unit)? = null
    var onCancel: (() -> Unit)? = null

    /**
     * The 600 ms wait runs in lifecycleScope, so the checked button stays visible briefly; if the
     * fragment is destroyed during the wait, neither the callback nor dismiss runs.
     */
    private fun setRefineAndDismiss(refineType: StackInboxViewModel.RefineType) {
        lifecycleScope.launch {
            delay(600)
            onRefine?.invoke(refineType)
            dismiss()
        }
    }

    /**
     * Any id other than the four buttons, such as the -1 a cleared group reports, does nothing.
     */
    private fun onRefineChecked(binding: InboxRefineBottomsheetBinding, checkedId: Int) {

        when (checkedId) {
            binding.radioAll.id -> {
                setRefineAndDismiss(StackInboxViewModel.RefineType.all)
            }

            binding.radioPremium.id -> {
                setRefineAndDismiss(StackInboxViewModel.RefineType.premium)
            }

            binding.radioPreferred.id -> {
                setRefineAndDismiss(StackInboxViewModel.RefineType.preferred)
            }

            binding.radioFiltered.id -> {
                setRefineAndDismiss(StackInboxViewModel.RefineType.filtered)
            }
        }
    }

    private fun onCancelClicked() {
        onCancel?.invoke()
        dismiss()
    }

    companion object {

        fun newInstance(
            defaultFilterSelection: String,
            enabledOptions: List<StackInboxViewModel.RefineType>
        ): InboxRefineBottomSheet {

            // A Bundle holds strings, so each type goes in by name, e.g. [premium, filtered]
            // becomes ["premium", "filtered"], and valueOf turns them back in onCreateView.
            val options = ArrayList<String>()
            enabledOptions.forEach {
                options.add(it.name)
            }

            return InboxRefineBottomSheet().apply {

                arguments = Bundle().apply {
                    putString("DEFAULT_FILTER_SELECTION", defaultFilterSelection)
                    putStringArrayList(
                        "ENABLED_OPTIONS_FILTER_SELECTION", options
                    )
                }

            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.ConnectBottomSheetTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Without arguments the sheet preselects all and enables nothing.
        val defaultFilterSelection = arguments?.getString("DEFAULT_FILTER_SELECTION")
            ?: StackInboxViewModel.RefineType.all.name

        val enabledOptions = arguments?.getStringArrayList(
            "ENABLED_OPTIONS_FILTER_SELECTION"
        ) ?: emptyList()

        val binding = InboxRefineBottomsheetBinding.inflate(layoutInflater, container, false)

        // valueOf throws for a string that is not exactly a RefineType name; expiring has no
        // button of its own and selects All.
        val defaultSelectedId = when (StackInboxViewModel.RefineType.valueOf(defaultFilterSelection)) {
            StackInboxViewModel.RefineType.all -> binding.radioAll.id
            StackInboxViewModel.RefineType.filtered -> binding.radioFiltered.id
            StackInboxViewModel.RefineType.preferred -> binding.radioPreferred.id
            StackInboxViewModel.RefineType.premium -> binding.radioPremium.id
            StackInboxViewModel.RefineType.expiring -> binding.radioAll.id
            else -> binding.radioAll.id
        }

        // Checked before the listener is attached, so the initial selection does not fire
        // onRefine.
        binding.radioGroup.check(defaultSelectedId)

        // This only turns buttons on; a type missing from the list leaves its button in the
        // layout's own enabled state, and expiring again maps to All.
        enabledOptions.forEach { option ->
            when (StackInboxViewModel.RefineType.valueOf(option)) {
                StackInboxViewModel.RefineType.all -> binding.radioAll
                StackInboxViewModel.RefineType.filtered -> binding.radioFiltered
                StackInboxViewModel.RefineType.preferred -> binding.radioPreferred
                StackInboxViewModel.RefineType.premium -> binding.radioPremium
                StackInboxViewModel.RefineType.expiring -> binding.radioAll
                else -> binding.radioAll
            }.isEnabled = true
        }

        binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            onRefineChecked(binding, checkedId)
        }

        binding.btnCancel.setOnClickListener {
            onCancelClicked()
        }

        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

}
