/*
 * Shows a bottom sheet that confirms a sent connect or accept and pitches premium plans.
 * newInstance packs every argument into one PremiumPitchProfileData parcel under
 * "pitch_data_holder", and onViewCreated reads that parcel back to set cancelability, the advisory
 * banner, up to three circular avatars, the label text and an overflow count. The host assigns
 * onViewPlanCallback and cancelListener. The view-plan button opens the payment screen, then runs
 * its callback and dismisses; the cancel button dismisses first and then runs cancelListener.
 */
package com.zalvara.android.ui.matches.upgrade_to_premium

import advisory.AdvisoryHelper
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.patelshaadi.android.R
import com.zalvara.android.model.PaymentReferralModel
import com.zalvara.android.model.PremiumPitchProfileData
import com.zalvara.android.utils.ZalvaraUtils
import com.zalvara.android.utils.extensions.loadCircularImageOfProfile
import binding.NewPremiumPitch3Binding
import app.di3.InjectorHolder

class NewPremiumPitch3: BottomSheetDialogFragment() {

    companion object Factory {
        /**
         * When left out, the pitch type is TYPE_CONNECT, totalCount is 0 and the sheet stays
         * cancelable.
         */
        fun newInstance(paymentReferralModel: PaymentReferralModel, gender: String,paymentSource: String, avatars : List<String?>, memberLogin : String , pitchType: PremiumPitchProfileData.PremiumPitchActionType = PremiumPitchProfileData.PremiumPitchActionType.TYPE_CONNECT,totalCount :Int=0,disAllowDialogCancelable :Boolean = false) = NewPremiumPitch3().apply {
            arguments = Bundle().apply {
                putParcelable("pitch_data_holder", PremiumPitchProfileData(
                    memberLogin = memberLogin,
                    gender = gender,
                    paymentReferralModel = paymentReferralModel,
                    paymentSource = paymentSource,
                    listOfProfilePics = avatars,
                    type = pitchType,
                    totalCount =totalCount,
                    disAllowDialogCancelable = disAllowDialogCancelable
                ))
            }
        }
    }

    /**
     * These callbacks are plain properties, not arguments, so they are not kept in the Bundle and
     * must be set again after the fragment is recreated; until then a tap only dismisses.
     */
    var onViewPlanCallback : (() -> Unit)? =  null
    var cancelListener : (() -> Unit)? =  null

    /**
     * This is assigned in onCreateView, so reading it any earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding : NewPremiumPitch3Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set here in onCreate, before the dialog is built, or it has no
        // effect.
        setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.Theme_Zalvara_PremiumPitch)
        InjectorHolder.injector.inject(this)

    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = NewPremiumPitch3Binding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The !! throws a NullPointerException when the arguments don't hold the parcel.
        val data = arguments?.getParcelable<PremiumPitchProfileData>("pitch_data_holder")!!

        // A null or false value leaves the default cancelable behaviour; true blocks both
        // outside-touch and back-press cancelling.
        data.disAllowDialogCancelable?.let {
            if(it){
             this.dialog?.setCanceledOnTouchOutside(false)
             this.isCancelable = false
            }
        }


        val context = requireContext()

        // Advisory Banner..
        val advisoryContent = AdvisoryHelper.getAdvisoryText(context)
        // A null or blank text hides the banner; any other text keeps the visibility set in the
        // layout.
        if (advisoryContent.isNullOrBlank()) {
            binding.tvAdvisory.visibility = View.GONE
        } else {
            binding.tvAdvisory.text = advisoryContent
        }

        // When the picture list is non-null, this masked text is later replaced by a plain label,
        // so it only stays on screen when the list is null.
        binding.tvContactNumber.text = getMasked("+91-78"+"*".repeat(8))


        binding.btnViewPlan.setOnClickListener {
            onViewPlanClicked(data,it)
        }

        binding.btnCancel.setOnClickListener {
            onCancelClicked(it)
        }

        // A null list skips this whole block, so the label, contact text and count keep their
        // earlier values.
        with(data.listOfProfilePics) {
            if (this == null) return@with
            val length: Int = size
            // For example, a list of 5 falls into else and only the first three pictures are
            // loaded.
            when(length){
                1->{
                    binding.profilePicContainer.ivPic1.visibility = View.VISIBLE
                    binding.profilePicContainer.ivPic1.loadCircularImageOfProfile(data.listOfProfilePics?.get(0))
                    binding.profilePicContainer.ivPic1.loadCircularImageOfProfile(data.listOfProfilePics?.get(0))
                }
                2-> {
                    binding.profilePicContainer.ivPic1.loadCircularImageOfProfile(data.listOfProfilePics?.get(0))
                    binding.profilePicContainer.ivPic2.loadCircularImageOfProfile(data.listOfProfilePics?.get(1))
                    binding.profilePicContainer.ivPic1.visibility = View.VISIBLE
                    binding.profilePicContainer.ivPic2.visibility = View.VISIBLE

                }
                // Size 0 shows no pictures, but the label is still set below and reads "Connect
                // Sent!" unless the type is TYPE_ACCEPT.
                0 ->{
                    // no pictures to show
                }
                else->{
                    binding.profilePicContainer.ivPic1.loadCircularImageOfProfile(data.listOfProfilePics?.get(0))
                    binding.profilePicContainer.ivPic2.loadCircularImageOfProfile(data.listOfProfilePics?.get(1))
                    binding.profilePicContainer.ivPic3.loadCircularImageOfProfile(data.listOfProfilePics?.get(2))
                    binding.profilePicContainer.ivPic1.visibility = View.VISIBLE
                    binding.profilePicContainer.ivPic2.visibility = View.VISIBLE
                    binding.profilePicContainer.ivPic3.visibility = View.VISIBLE
                }
            }

            // Label...
            binding.tvLabel.text = when {
                // TYPE_ACCEPT wins whatever the list size; otherwise a size above 1 picks the
                // plural.
                data.type === PremiumPitchProfileData.PremiumPitchActionType.TYPE_ACCEPT -> "Accept Sent!"
                length > 1 -> "Connects Sent!"
                else -> "Connect Sent!"
            }

            binding.tvContactNumber.text = when {
                length > 1 -> "View Contact Numbers"
                else -> "View Contact Number"
            }
            // The count bubble appears only for more than 3 pictures, such as a list of 5.
            binding.profilePicContainer.containerCount.visibility = if (length <= 3) View.GONE else  View.VISIBLE
            // The figure comes from totalCount, not the list size: a totalCount of 7 shows "+4".
            binding.profilePicContainer.tvCount.text = "+" + (data.totalCount - 3)
        }
    }

    // Replaces every '*' in the text with the asterisk drawable
    private fun getMasked(contactWithAstric: String):SpannableString{
        // count rises in step with the index, so count+1 equals position+1 and each span covers
        // exactly one star; for "a*b" the star at index 1 gets the range 1 to 2.
        val sb: SpannableString = SpannableString(contactWithAstric)
        var count : Int = 0
         contactWithAstric.forEachIndexed{ position, it ->
            val d = ImageSpan(requireContext(), R.drawable.ic_astrick, ImageSpan.ALIGN_BASELINE)
            if("*" == it.toString()){
                sb.setSpan(d, position, count+1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            count++;
        }
       return sb
    }

    /**
     * The third argument is passed as null, and the callback and dismiss only run after the
     * payment screen has been requested.
     */
    private fun onViewPlanClicked(data: PremiumPitchProfileData, view: View) {
        ZalvaraUtils.showPaymentActivityGCM(
            requireActivity(),
            data.paymentSource,
            null,
            data.paymentReferralModel
        )
        onViewPlanCallback?.invoke()
        dismiss()
    }

    private fun onCancelClicked(it:View){
        // The sheet is dismissed before cancelListener runs, so the host gets the callback while
        // the sheet is already closing.
        dismiss()
            cancelListener?.invoke()
    }
}
