/*
 * Shows a bottom sheet for filtering sent inbox items by whether they were viewed, with the same
 * flow as the stack inbox sheet. The arguments carry the preselected SentRefineType name and a
 * gender string. onCreateView labels the buttons with a pronoun and checks the preselected one. A
 * later check reports the mapped type through onRefine after a short pause and then dismisses,
 * while Cancel reports through onCancel.
 */
package com.zalvara.android.ui.inbox.refine

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import app.binding.InboxSentRefineBottomsheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.patelshaadi.android.R
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class InboxSentRefineBottomSheet : BottomSheetDialogFragment() {

    var onRefine: ((SentRefineType) -> Unit)? = null
    var onCancel: (() -> Unit)? = null

    /**
     * The 600 ms wait runs in lifecycleScope, so destroying the fragment during it cancels both
     * the callback and dismiss.
     */
    private fun setRefineAndDismiss(refineType: SentRefineType) {
        lifecycleScope.launch {
            delay(600)
            onRefine?.invoke(refineType)
            dismiss()
        }
    }

    private fun onRefineChecked(binding: InboxSentRefineBottomsheetBinding, checkedId: Int) {

        when (checkedId) {
            binding.radioAll.id -> {
                setRefineAndDismiss(SentRefineType.all)
            }

            binding.radioViewed.id -> {
                setRefineAndDismiss(SentRefineType.viewed)
            }

            binding.radioNotViewed.id -> {
                setRefineAndDismiss(SentRefineType.not_viewed)
            }
        }
    }

    private fun onCancelClicked() {
        onCancel?.invoke()
        dismiss()
    }

    companion object {
        /**
         * The gender is kept as a plain string and only turned into a GenderEnum when the view is
         * built.
         */
        fun newInstance(defaultFilterSelection: String, gender: String) =
            InboxSentRefineBottomSheet().apply {
                arguments = Bundle().apply {
                    putString("DEFAULT_FILTER_SELECTION", defaultFilterSelection)
                    putString("gender", gender)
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

        val defaultFilterSelection = arguments?.getString("DEFAULT_FILTER_SELECTION")
            ?: SentRefineType.all.name

        // Without arguments the sheet labels itself as for MALE and preselects all.
        val gender = arguments?.getString("gender") ?: GenderEnum.MALE.name

        val binding = InboxSentRefineBottomsheetBinding.inflate(layoutInflater, container, false)

        val genderEnum = GenderEnum.getEnum(gender)

        // MALE gives "Her" and every other result of getEnum gives "Him".
        val pronoun by lazy{
            if(genderEnum == GenderEnum.MALE) "Her" else "Him"
        }


        // The pronoun fills the format argument of both viewed labels.
        binding.radioViewed.text= getString(R.string.viewed_by_him_her,pronoun)
        binding.radioNotViewed.text = getString(R.string.not_viewed_by_him_her,pronoun)
        // The when covers all three SentRefineType constants, so no else is needed; a name outside
        // them makes valueOf throw.
        val defaultSelectedId = when (SentRefineType.valueOf(defaultFilterSelection)) {
            SentRefineType.all -> binding.radioAll.id
            SentRefineType.not_viewed -> binding.radioNotViewed.id
            SentRefineType.viewed -> binding.radioViewed.id
        }

        // Checked before the listener is set, so the initial selection does not call onRefine.
        binding.radioGroup.check(defaultSelectedId)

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
