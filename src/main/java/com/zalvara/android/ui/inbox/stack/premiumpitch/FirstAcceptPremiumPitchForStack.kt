/*
 * Shows a bottom-sheet pitch for a premium plan, built from one PremiumPitchProfileData that
 * getInstance parcels into the fragment arguments and onViewCreated reads back. From it the sheet
 * fills a header with the display name, a gender-based sub-heading, and a profile picture with a
 * gender placeholder, and it shows a fixed phone number whose asterisks are drawn as images. The
 * view-plan button opens the payment screen, calls onViewPlanCallback and dismisses the sheet. The
 * cancel icon calls cancelListener and dismisses it. Callers set both callbacks on the instance.
 */
package com.zalvara.android.ui.inbox.stack.premiumpitch

import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.patelshaadi.android.R
import com.zalvara.android.model.PaymentReferralModel
import com.zalvara.android.model.PremiumPitchProfileData
import com.zalvara.android.ui.inbox.stack.cta_custom_view.CircleImageView2
import com.zalvara.android.utils.ZalvaraUtils
import com.zalvara.android.utils.extensions.getVectorDrawable
import com.zalvara.android.utils.transformation.CircleCropTransformation
import com.squareup.picasso.Picasso

import footer.FooterTextHelper

class FirstAcceptPremiumPitchForStack : BottomSheetDialogFragment() {

    var cancelListener: (() -> Unit)? = null
    var onViewPlanCallback: (() -> Unit)? = null

    lateinit var sceneRoot: ViewGroup

    /**
     * Every '*' character gets its own one-character ImageSpan, and other characters stay as text;
     * for "+91-78" plus eight stars, spans cover indices 6 to 13.
     */
    private fun getMasked(text: String): SpannableString {
        val spannableString = SpannableString(text)
        text
            .forEachIndexed { index, c ->
                val dr = ImageSpan(requireContext(), R.drawable.ic_astrick, ImageSpan.ALIGN_BASELINE)

                if ("*" == c.toString()) {
                    spannableString.setSpan(dr, index, (index + 1), Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }
        return spannableString
    }

    /**
     * The match ignores case, so "Male" or "MALE" picks the male string; any other value,
     * including empty, picks the female one.
     */
    private fun makeContactSubHeadingText(gender: String, context: Context): String {
        val profileGender = gender
        return if (profileGender.equals("male", true)) {
            context.getString(R.string.upgrade_card_info_contact_directly_male)
        } else {
            context.getString(R.string.upgrade_card_info_contact_directly_female)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is created, for the theme to apply.
        setStyle(STYLE_NO_TITLE, R.style.ConnectBottomSheetTheme)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Kept in a lateinit field because onViewCreated finds every child view through it.
        sceneRoot = inflater.inflate(R.layout.layout_first_premium_pitch_for_stack, container, false) as ViewGroup

        return sceneRoot
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This is null when the fragment was made without getInstance, and then every pitchData
        // field below reads as null.
        val pitchData = arguments?.getParcelable<PremiumPitchProfileData>(ARG_PITCH_DATA_HOLDER)
        val context = requireContext()
        val footer = FooterTextHelper.footerText(context)
        if (footer.isNullOrBlank()) {
            sceneRoot.findViewById<TextView>(R.id.tv_footer).visibility = View.GONE // gone so an empty footer takes no space
        } else {
            sceneRoot.findViewById<TextView>(R.id.tv_footer).text = footer
        }

        sceneRoot.findViewById<TextView>(R.id.tv_header).text = getString(R.string.tv_header_first_accept_premium_pitch_stack, pitchData?.displayName)

        // A missing gender falls back to "male" for the sub-heading.
        sceneRoot.findViewById<TextView>(R.id.tv_sub_header).text = makeContactSubHeadingText(pitchData?.gender ?: "male", sceneRoot.findViewById<TextView>(R.id.tv_sub_header).context)
        // The number shown is a constant, not taken from pitchData.
        sceneRoot.findViewById<TextView>(R.id.tv_mobile_no)
            .text = getMasked(
            ("+91-78" + "*".repeat(8))
        )

        sceneRoot.findViewById<AppCompatButton>(R.id.cpb_view_plan)
            .setOnClickListener {
                // The payment source and referral model come straight from the arguments and are
                // null if those are absent.
                ZalvaraUtils.showPaymentActivityGCM(
                    requireActivity(),
                    pitchData?.paymentSource,
                    null,
                    pitchData?.paymentReferralModel
                )

                onViewPlanCallback?.invoke()
                dismiss()
            }

        sceneRoot.findViewById<ImageView>(R.id.iv_cancel)
            .setOnClickListener {
                cancelListener?.invoke()
                dismiss()
            }

        // Calling equals on a null String? returns false, so a missing gender gives the female
        // placeholder here.
        val placeHolderId = if (pitchData?.gender.equals("male", true)) {
            requireContext().getVectorDrawable(R.drawable.ic_male_round_placeholder_56dp)
        } else {
            requireContext().getVectorDrawable(R.drawable.ic_female_round_placeholder_56dp)
        }

        // The same drawable serves as placeholder while loading and as fallback when the load
        // fails.
        Picasso.with(context)
            .load(pitchData?.profilePic)
            .placeholder(placeHolderId)
            .transform(CircleCropTransformation(200,1))
            .error(placeHolderId)
            .into(sceneRoot.findViewById<CircleImageView2>(R.id.iv_profile_pic))
    }

    companion object {
        /**
         * Key used both to write the bundle in getInstance and to read it in onViewCreated.
         */
        const val ARG_PITCH_DATA_HOLDER = "BundleArgPitchDataHolder"

        fun getInstance(
            paymentReferralModel: PaymentReferralModel,
            displayName: String,
            gender: String,
            paymentSource: String,
            displayPic: String?,
            memberLogin: String
        ): FirstAcceptPremiumPitchForStack {

            val dialogFragment = FirstAcceptPremiumPitchForStack()
            val bundle = Bundle()
            // All six values travel as one parcelable, so the sheet can rebuild its content from
            // its arguments.
            bundle.putParcelable(ARG_PITCH_DATA_HOLDER, PremiumPitchProfileData(memberLogin, displayName, displayPic, gender, paymentReferralModel, paymentSource))
            dialogFragment.arguments = bundle
            return dialogFragment
        }
    }
}
