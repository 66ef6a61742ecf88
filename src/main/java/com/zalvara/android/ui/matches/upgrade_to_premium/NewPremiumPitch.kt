/*
 * Shows a bottom-sheet pitch for one profile: the profile's name, a header chosen by gender, a
 * masked phone and email drawn with icon spans, an optional footer, and a round profile picture
 * loaded through Picasso with an optional blur. newInstance packs the profile data and a flag
 * under two bundle keys, and onViewCreated reads them back under the same keys, so both sides must
 * change together. Tapping the plan button may log the call type, then opens the payment screen
 * and closes the sheet; the cancel icon only closes it.
 */
package com.zalvara.android.ui.matches.upgrade_to_premium

import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import app.analytics.voip.MeetVoipTracker
import app.di3.InjectorHolder
import blur.BlurTransforms
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.patelshaadi.android.R
import com.zalvara.android.R as ZalvaraR
import com.zalvara.android.model.PaymentReferralModel
import com.zalvara.android.model.PremiumPitchProfileData
import com.zalvara.android.ui.chat.meet.receivers.CallType
import com.zalvara.android.ui.inbox.stack.cta_custom_view.CircleImageView2
import com.zalvara.android.ui.morphButton.CircularProgressButton
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.utils.ZalvaraUtils
import com.zalvara.android.utils.extensions.getVectorDrawable
import com.zalvara.android.utils.transformation.CircleCropTransformation
import com.squareup.picasso.Picasso
import meet.MeetVoipUtils
import footer.FooterTextHelper
import javax.inject.Inject

class NewPremiumPitch : BottomSheetDialogFragment() {

    /**
     * Root of the inflated layout, set in onCreateView; every view lookup in onViewCreated goes
     * through it, so reading it before onCreateView throws.
     */
    lateinit var sceneRoot: ViewGroup

    /**
     * Filled by the injector in onCreate and read only on a plan click that carries a non-null
     * call type.
     */
    @Inject
    lateinit var meetTrackerVOIP: MeetVoipTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is built, or the theme is not applied;
        // injection follows so the tracker is ready before any click.
        setStyle(STYLE_NORMAL, R.style.Theme_Zalvara_BottomSheet)
        InjectorHolder.injector.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        sceneRoot = inflater.inflate(R.layout.layout_new_premium_pitch, container, false) as ViewGroup
        return sceneRoot
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no arguments, data is null and the flag falls back to false; the sheet still shows,
        // with an empty name and header and the female placeholder.
        val data = arguments?.getParcelable<PremiumPitchProfileData>("pitch_data_holder")
        val lorreDor: Boolean = arguments?.getBoolean("enable_photo_gamification") ?: false

        val footer: Spanned? = FooterTextHelper.footerText(requireContext())
        // A null or blank footer hides the view with GONE, so it takes no layout space.
        if (footer.isNullOrBlank()) {
            sceneRoot.findViewById<TextView>(ZalvaraR.id.tv_footer).visibility = View.GONE
        } else {
            sceneRoot.findViewById<TextView>(ZalvaraR.id.tv_footer).text = footer
        }

        // masked number
        val ccplus78 = "+91-78"
        // Gives "+91-78" plus eight '*', 14 characters in all; getMasked turns indices 6 to 13
        // into icons and leaves the prefix as text.
        val maskedCcPlus78 = ccplus78 + "*".repeat(8)
        sceneRoot.findViewById<TextView>(ZalvaraR.id.tv_mobile_no).text = getMasked(maskedCcPlus78)

        // masked email
        val maskedEmail = "${"*".repeat(9)}@gmail.com"
        // The nine '*' at indices 0 to 8 become icons, while "@gmail.com" stays as plain text.
        sceneRoot.findViewById<TextView>(ZalvaraR.id.tv_email).text = getMasked(maskedEmail)

        sceneRoot.findViewById<TextView>(ZalvaraR.id.tv_zalvara_meet).visibility = View.VISIBLE

        sceneRoot.findViewById<TextView>(ZalvaraR.id.tv_name).text = data?.displayName
        sceneRoot.findViewById<CircularProgressButton>(ZalvaraR.id.cpb_view_plan).setOnClickListener {
            onPlanClick(data, this, it)
        }
        // Null data gives a null header, so the header shows nothing; otherwise the string is
        // picked by the parsed gender and "Upgrade Now" is added as a second line.
        val headerTextFinal = data?.let {
            when (GenderEnum.getEnum(it.gender)) {
                GenderEnum.MALE -> "${getString(R.string.contact_him_directly)}\nUpgrade Now"
                GenderEnum.FEMALE -> "${getString(R.string.contact_her_directly)}\nUpgrade Now"
            }
        }

        sceneRoot.findViewById<TextView>(ZalvaraR.id.tv_header).text = headerTextFinal
        sceneRoot.findViewById<ImageView>(ZalvaraR.id.iv_cancel).setOnClickListener {
            onCancelClick(this, it)
        }

        // String?.equals with ignoreCase returns false for a null receiver, so null data or any
        // gender other than "male" in any case (e.g. "MALE" matches) gets the female placeholder.
        val placeholder = if (data?.gender.equals("male", true))
            requireContext().getVectorDrawable(R.drawable.ic_male_round_placeholder_56dp)
        else
            requireContext().getVectorDrawable(R.drawable.ic_female_round_placeholder_56dp)
        val requestCreator = Picasso.with(context)
                .load(data?.profilePic)
                .placeholder(placeholder)
        // The flag is applied to the request before the crop and error image are chained on, and
        // the request that applyBlur returns is the one loaded into the view.
        BlurTransforms.applyBlur(
            requestCreator,
            requireContext(),
            lorreDor
        )
                .transform(CircleCropTransformation(200, 1))
                .error(placeholder)
                .into(sceneRoot.findViewById<CircleImageView2>(ZalvaraR.id.iv_profile_pic))
    }

    private fun onPlanClick(data: PremiumPitchProfileData?, pitch: NewPremiumPitch, view: View) {
        // Tracking runs only when a call type was passed; the payment call then gets null source
        // and referral model if data is null, and the sheet is dismissed last.
        data?.callType?.let { MeetVoipUtils.trackCallType(pitch.meetTrackerVOIP, it) }
        ZalvaraUtils.showPaymentActivityGCM(pitch.requireActivity(), data?.paymentSource, null, data?.paymentReferralModel)
        pitch.dismiss()
    }

    private fun onCancelClick(pitch: NewPremiumPitch, view: View) {
        pitch.dismiss()
    }

    // replaces every '*' with an asterisk icon
    private fun getMasked(maskedString: String): SpannableString {
        var s: SpannableString = SpannableString(maskedString)
        // Each '*' gets its own ImageSpan, because setting a span object that is already attached
        // moves it rather than adding a second copy; the range [ind, ind+1) covers one character,
        // so "ab*" gets one span on index 2.
        maskedString.forEachIndexed { ind, c ->
            var imgSpan: ImageSpan = ImageSpan(requireContext(), R.drawable.ic_astrick, ImageSpan.ALIGN_BASELINE)
            if (c.toString().equals("*")){
                s.setSpan(imgSpan, ind, ind+1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
        return s
    }

    companion object {
        /**
         * Builds the sheet with its arguments; callType and the flag default to null and false
         * when left out.
         */
        fun newInstance(
            paymentReferralModel: PaymentReferralModel,
            displayName: String,
            gender: String,
            paymentSource: String,
            profilePic: String?,
            memberLogin: String,
            callType: CallType? = null,
            lorreDor: Boolean = false
            ): NewPremiumPitch {

            val dialog = NewPremiumPitch()

            val bundle = Bundle()
            bundle.putParcelable(
                "pitch_data_holder",
                PremiumPitchProfileData(
                    memberLogin = memberLogin,
                    displayName = displayName,
                    profilePic = profilePic,
                    gender = gender,
                    paymentReferralModel = paymentReferralModel,
                    paymentSource = paymentSource,
                    callType = callType
                )
            )
            bundle.putBoolean("enable_photo_gamification", lorreDor)
            dialog.arguments = bundle
            return dialog
        }
    }

}
