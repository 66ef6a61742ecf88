/*
 * Shows a bottom-sheet pitch for one profile: a masked phone and email drawn with icon spans, an
 * optional footer, four extra views made visible, and a round profile picture loaded through
 * Picasso with an optional blur. Unlike the header and name views filled in the other pitch, no
 * name or header text is set here. newInstance writes the profile data and a flag under two bundle
 * keys that onViewCreated reads back, so the keys must match on both sides. The plan button may
 * log the call type, then opens the payment screen and dismisses; the cancel icon only dismisses.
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
import com.zalvara.android.utils.ZalvaraUtils
import com.zalvara.android.utils.extensions.getVectorDrawable
import com.zalvara.android.utils.transformation.CircleCropTransformation
import com.squareup.picasso.Picasso
import meet.MeetVoipUtils
import footer.FooterTextHelper
import javax.inject.Inject

class NewPremiumPitch2 : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and used for every lookup in onViewCreated, so it must not be read
     * earlier.
     */
    lateinit var sceneRoot: ViewGroup

    /**
     * Injected in onCreate; used only on a plan click when a call type is present.
     */
    @Inject
    lateinit var meetTrackerVOIP: MeetVoipTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the theme is in place before the dialog is created; injection then
        // readies the tracker before any click.
        setStyle(STYLE_NORMAL, R.style.Theme_Zalvara_PremiumPitch)
        InjectorHolder.injector.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        sceneRoot = inflater.inflate(R.layout.layout_new_premium_pitch2, container, false) as ViewGroup
        return sceneRoot
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Missing arguments leave data null and the flag false; the sheet still renders, with the
        // female placeholder.
        val data = arguments?.getParcelable<PremiumPitchProfileData>("pitch_data_holder")
        val lorreDor: Boolean = arguments?.getBoolean("enable_photo_gamification") ?: false

        val footer: Spanned? = FooterTextHelper.footerText(requireContext())
        // Null or blank footer text removes the footer view from the layout instead of showing it
        // empty.
        if (footer.isNullOrBlank()) {
            sceneRoot.findViewById<TextView>(ZalvaraR.id.tv_footer).visibility = View.GONE
        } else {
            sceneRoot.findViewById<TextView>(ZalvaraR.id.tv_footer).text = footer
        }

        // These four views are switched on from code each time, so they show whatever visibility
        // the layout gives them.
        sceneRoot.findViewById<ImageView>(ZalvaraR.id.iv_zalvara_meet).visibility = View.VISIBLE
        sceneRoot.findViewById<TextView>(ZalvaraR.id.tv_zalvara_meet).visibility = View.VISIBLE
        sceneRoot.findViewById<ImageView>(ZalvaraR.id.ivLock5).visibility = View.VISIBLE
        sceneRoot.findViewById<View>(ZalvaraR.id.view5).visibility = View.VISIBLE


        // masked number
        val ccplus78 = "+91-78"
        // "+91-78" followed by eight '*' makes 14 characters; indices 6 to 13 become icons.
        val maskedCcPlus78 = ccplus78 + "*".repeat(8)
        sceneRoot.findViewById<TextView>(ZalvaraR.id.tv_mobile_no).text = getMasked(maskedCcPlus78)

        // masked email
        val maskedEmail = "${"*".repeat(9)}@gmail.com"
        // Indices 0 to 8 are '*' and become icons; the rest of the address stays as text.
        sceneRoot.findViewById<TextView>(ZalvaraR.id.tv_email).text = getMasked(maskedEmail)

        sceneRoot.findViewById<CircularProgressButton>(ZalvaraR.id.cpb_view_plan).setOnClickListener {
            onPlanClick(data, this, it)
        }

        sceneRoot.findViewById<ImageView>(ZalvaraR.id.iv_cancel).setOnClickListener {
            onCancelClick(this, it)
        }

        // A null gender compares as not equal, so only "male" in any letter case picks the male
        // placeholder; everything else, null included, gets the female one.
        val placeholder = if (data?.gender.equals("male", true))
            requireContext().getVectorDrawable(R.drawable.ic_male_round_placeholder_56dp)
        else
            requireContext().getVectorDrawable(R.drawable.ic_female_round_placeholder_56dp)
        // The placeholder also serves as the error image, so a failed load looks the same as one
        // still in progress.
        val requestCreator = Picasso.with(context)
                .load(data?.profilePic)
                .placeholder(placeholder)
        // applyBlur gets the request before the crop and error image are added, and the request it
        // returns is the one loaded.
        BlurTransforms.applyBlur(
            requestCreator,
            requireContext(),
            lorreDor
        )
                .transform(CircleCropTransformation(200, 1))
                .error(placeholder)
                .into(sceneRoot.findViewById<CircleImageView2>(ZalvaraR.id.iv_profile_pic))
    }

    private fun onPlanClick(data: PremiumPitchProfileData?, pitch: NewPremiumPitch2, view: View) {
        // The call type is logged only if one was passed in; the payment screen then opens with
        // the data's source and referral model, null when data is null, and the sheet closes.
        data?.callType?.let { MeetVoipUtils.trackCallType(pitch.meetTrackerVOIP, it) }
        ZalvaraUtils.showPaymentActivityGCM(pitch.requireActivity(), data?.paymentSource, null, data?.paymentReferralModel)
        pitch.dismiss()
    }

    private fun onCancelClick(pitch: NewPremiumPitch2, view: View) {
        pitch.dismiss()
    }

    // replaces every '*' with an asterisk icon
    private fun getMasked(maskedString: String): SpannableString {
        var s: SpannableString = SpannableString(maskedString)
        // A fresh ImageSpan is needed for each '*', since attaching the same span object again
        // only moves it; each span covers [ind, ind+1), so "x*y" gets a span on index 1 alone.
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
         * Packs the arguments this sheet reads; callType and the flag are optional and default to
         * null and false.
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
            ): NewPremiumPitch2 {

            val dialog = NewPremiumPitch2()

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
            // Written under the key that onViewCreated reads, where a missing value becomes false.
            bundle.putBoolean("enable_photo_gamification", lorreDor)
            dialog.arguments = bundle
            return dialog
        }
    }

}
