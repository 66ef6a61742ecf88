/*
 * A bottom sheet nudge that shows three blurred profile pictures and a capped count, with confirm,
 * close and cancel buttons that report to optional callbacks. createInstance packs gender and
 * count into a Parcelable argument under "data", and onViewCreated reads it back to choose the
 * pictures and the badge text. The binding is created in onCreateView and used from onViewCreated
 * onward.
 */
package com.zalvara.android.ui.matches.revamp.nudge

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.binding.NudgeBottomSheetBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.patelshaadi.android.R
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.utils.extensions.loadCircularResImageOfProfile

class NudgeBottomSheet : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView; any access before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: NudgeBottomSheetBinding
    var cancelListener: (() -> Unit)? = null
    var confirmListener: (() -> Unit)? = null
    var closeListener: (() -> Unit)? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate so it applies before the dialog is built.
        setStyle(STYLE_NORMAL, R.style.Theme_Zalvara_PremiumPitch)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = NudgeBottomSheetBinding.inflate(layoutInflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is null when the fragment was built without createInstance; the listeners below are
        // still wired, but no pictures or count are set.
        val nudgeRefineSharable: NudgeRefineSharable? = arguments?.getParcelable<NudgeRefineSharable>("data")
        binding.confirmButton.setOnClickListener {
            onConfirmClicked(it)
        }
        binding.closeButton.setOnClickListener {
            onCloseClicked(it)
        }
        binding.cancelButton.setOnClickListener {
            onCancelClicked(it)
        }
        nudgeRefineSharable?.let {
            // Shows pictures of the opposite gender: MALE gets the female drawables, and any value
            // not mapped to MALE gets the male set.
            if (GenderEnum.getEnum(it.gender) == GenderEnum.MALE) {
                binding.profilePicContainer.ivPic1.loadCircularResImageOfProfile(R.drawable.blur_female1)
                binding.profilePicContainer.ivPic2.loadCircularResImageOfProfile(R.drawable.blur_female2)
                binding.profilePicContainer.ivPic3.loadCircularResImageOfProfile(R.drawable.blur_female3)
            } else {
                binding.profilePicContainer.ivPic1.loadCircularResImageOfProfile(R.drawable.blur_male1)
                binding.profilePicContainer.ivPic2.loadCircularResImageOfProfile(R.drawable.blur_male2)
                binding.profilePicContainer.ivPic3.loadCircularResImageOfProfile(R.drawable.blur_male3)
            }
            binding.profilePicContainer.ivPic1.isVisible = true
            binding.profilePicContainer.ivPic2.isVisible = true
            binding.profilePicContainer.ivPic3.isVisible = true
            // The badge is hidden for a zero or negative count, but its text is still set below.
            binding.profilePicContainer.containerCount.isVisible = it.totalCount > 0
            // The count is capped for display: 42 becomes "42+" and 150 becomes "99+".
            binding.profilePicContainer.countText.text = if (it.totalCount > 99) {
                "99+"
            } else {
                it.totalCount.toString() + "+"
            }
        }
    }


    companion object Factory {
        fun createInstance(gender: String, totalCount: Int): NudgeBottomSheet {
            val fragment = NudgeBottomSheet()
            val arg = Bundle()
            arg.putParcelable("data", NudgeRefineSharable(gender, totalCount))
            fragment.arguments = arg
            return fragment
        }
    }

    private fun onConfirmClicked(view: View) {
        // Confirm and cancel notify before dismissing, while close dismisses first. Confirm uses
        // dismissAllowingStateLoss, which does not throw if the state is already saved.
        confirmListener?.invoke()
        dismissAllowingStateLoss()
    }
    private fun onCloseClicked(view: View) {
        dismiss()
        closeListener?.invoke()
    }
    private fun onCancelClicked(view: View) {
        cancelListener?.invoke()
        dismiss()
    }
    /**
     * A hand-written Parcelable. writeToParcel and createFromParcel must keep the same field
     * order: gender first, then totalCount.
     */
    data class NudgeRefineSharable(val gender: String, val totalCount : Int) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(gender)
            out.writeInt(totalCount)
        }

        class RefineSharableCreator : Parcelable.Creator<NudgeRefineSharable> {
            override fun createFromParcel(parcel: Parcel): NudgeRefineSharable {
                // The non-null assertion throws if the parcel yields a null string for gender.
                return NudgeRefineSharable(parcel.readString()!!, parcel.readInt())
            }

            override fun newArray(size: Int): Array<NudgeRefineSharable?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            /**
             * JvmField exposes CREATOR as a static field, which the Android Parcelable machinery
             * looks up by that name.
             */
            @JvmField
            val CREATOR = RefineSharableCreator()
        }

    }
}
