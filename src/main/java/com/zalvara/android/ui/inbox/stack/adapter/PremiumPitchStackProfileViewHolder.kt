/*
 * Binds an inbox stack card that pitches a paid upgrade. It fills a description, a masked number,
 * up to three circular avatars and an overflow count from an UpgradePitch item, and wires the
 * view-plans and close buttons. The activity is held through a WeakReference, so the payment page
 * opens only while that activity still exists. The two callbacks are supplied by the caller and
 * may stay null, in which case their buttons only do their built-in work.
 */
package com.zalvara.android.ui.inbox.stack.adapter

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.binding.PremiumPitchStackBinding
import app.di3.InjectorHolder
import com.patelshaadi.android.R
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.data.preference.gender
import com.zalvara.android.ui.inbox.stack.UpgradePitch
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.utils.PaymentUtils
import com.zalvara.android.utils.ZalvaraUtils
import com.zalvara.android.utils.extensions.loadCircularImageOfProfile
import com.zalvara.android.utils.extensions.loadCircularResImageOfProfile
import items.DisplayableItem
import avatar.AvatarSet
import pitch.PitchTextHelper
import journey.EventJourney
import java.lang.ref.WeakReference

/**
 * cancelListener runs when the close icon is tapped and onViewPlanCallback after the payment page
 * is requested; both are public vars, so they can be replaced after construction.
 */
class PremiumPitchStackProfileViewHolder(
    private val rootItemView: PremiumPitchStackBinding,
    private val weakReference: WeakReference<AppCompatActivity>,
    var cancelListener: (() -> Unit)? = null,
    var onViewPlanCallback: (() -> Unit)? = null
) : StackInboxAdapterV3.StackProfileVH(itemView = rootItemView.root) {

    /**
     * Filled by the injection in init; bindData reads it for the viewer's gender, so reading it
     * before injection throws the lateinit error.
     */
    lateinit var prefHelper: IPreferenceHelper

    private val TAG = "PPSPVH"

    init {
        // Runs at construction so prefHelper is ready before any bindData call.
        InjectorHolder.injector.inject(this)
    }

    /**
     * Nothing is set up or released on attach or detach; all view state is applied in bindData.
     */
    override fun onAttach() {
    }

    override fun onDetached() {
    }

    /**
     * Replaces every '*' in text with an ic_astrick image span covering that one character and
     * leaves the other characters as text. For "+91-78********" the eight stars at offsets 6 to 13
     * become images. The alignment argument 1 is ImageSpan's baseline alignment.
     */
    private fun getMasked(context: Context, text: String): SpannableString {
        val spanC = SpannableString(text)
        // index follows the loop position, so each span covers exactly [index, index + 1).
        var index = 0
        for (char in text.toCharArray()) {
            val imgSpan = ImageSpan(context, R.drawable.ic_astrick, 1)
            if ("*" == char.toString()) {
                spanC.setSpan(imgSpan, index, index + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            index++
        }

        return spanC
    }

    private fun performViewPlanAction() {
        // show payment page
        weakReference.get()?.apply {
            ZalvaraUtils.showPaymentActivityGCM(
                this,
                "quickresponse_accept",
                null,
                PaymentUtils.getPaymentReferralModel(EventJourney("quickresponse_accept"))
            )
        }

        onViewPlanCallback?.invoke()
    }

    override fun bindData(profileId: DisplayableItem?) {
        // Unchecked cast: a null item or one that is not an UpgradePitch throws here.
        val item = profileId as UpgradePitch
        val avatarStats: AvatarSet? = item.avatarStats
        // An empty listener still makes the container clickable, so taps on the card do nothing
        // instead of reaching views behind it.
        rootItemView.container.setOnClickListener {
        }

        val context = rootItemView.root.context
        val formattedText: Spanned? = PitchTextHelper.getPitchText(context, false)
        // The description is hidden when the pitch text is null or blank.
        if (formattedText != null && formattedText.isNotBlank()) {
            rootItemView.tvDescription.text = formattedText
        } else {
            rootItemView.tvDescription.visibility = View.GONE
        }

        // Masked placeholder number, each '*' drawn as an image
        rootItemView.tvMobileNo.text =
            getMasked(rootItemView.tvMobileNo.context, "+91-78" + "*".repeat(8))

        rootItemView.btnViewPlans.setOnClickListener {
            //will handle show payment page on click view plans.
            performViewPlanAction()
        }

        rootItemView.ivClose.setOnClickListener {
            // listener for cross button
            cancelListener?.invoke()
        }

        // Placeholders show the opposite gender: a MALE viewer gets the female placeholder, and
        // any other value, including null, gets the male one.
        val gender: GenderEnum? = prefHelper.gender

        if (avatarStats != null) {
            val avatars: List<Pair<String?, String?>>? = avatarStats.avatars
            if (avatars != null) {
                // Slots without a real avatar get the placeholder. For example, two avatars fill
                // ivPic1 and ivPic2 from each pair's second value and ivPic3 with resId; three or
                // more use only the first three.
                when (avatars.size) {
                    0 -> {
                        val resId =
                            if (gender === GenderEnum.MALE) R.drawable.ic_female_round_placeholder_56dp else R.drawable.ic_male_round_placeholder_56dp
                        rootItemView.profilePicContainer.ivPic1.loadCircularResImageOfProfile(resId)
                        rootItemView.profilePicContainer.ivPic2.loadCircularResImageOfProfile(resId)
                        rootItemView.profilePicContainer.ivPic3.loadCircularResImageOfProfile(resId)
                        rootItemView.profilePicContainer.ivPic1.visibility = View.VISIBLE
                        rootItemView.profilePicContainer.ivPic2.visibility = View.VISIBLE
                        rootItemView.profilePicContainer.ivPic3.visibility = View.VISIBLE
                    }
                    1 -> {
                        //For the moment if we have only one case
                        val resId =
                            if (gender === GenderEnum.MALE) R.drawable.ic_female_round_placeholder_56dp else R.drawable.ic_male_round_placeholder_56dp
                        rootItemView.profilePicContainer.ivPic1.loadCircularImageOfProfile(avatars[0].second)
                        rootItemView.profilePicContainer.ivPic2.loadCircularResImageOfProfile(resId)
                        rootItemView.profilePicContainer.ivPic3.loadCircularResImageOfProfile(resId)
                        rootItemView.profilePicContainer.ivPic1.visibility = View.VISIBLE
                        rootItemView.profilePicContainer.ivPic2.visibility = View.VISIBLE
                        rootItemView.profilePicContainer.ivPic3.visibility = View.VISIBLE
                    }
                    2 -> {
                        val resId =
                            if (gender === GenderEnum.MALE) R.drawable.ic_female_round_placeholder_56dp else R.drawable.ic_male_round_placeholder_56dp
                        rootItemView.profilePicContainer.ivPic1.loadCircularImageOfProfile(avatars[0].second)
                        rootItemView.profilePicContainer.ivPic2.loadCircularImageOfProfile(avatars[1].second)
                        rootItemView.profilePicContainer.ivPic3.loadCircularResImageOfProfile(resId)
                        rootItemView.profilePicContainer.ivPic1.visibility = View.VISIBLE
                        rootItemView.profilePicContainer.ivPic2.visibility = View.VISIBLE
                        rootItemView.profilePicContainer.ivPic3.visibility = View.VISIBLE
                    }
                    else -> {
                        rootItemView.profilePicContainer.ivPic1.loadCircularImageOfProfile(avatars[0].second)
                        rootItemView.profilePicContainer.ivPic2.loadCircularImageOfProfile(avatars[1].second)
                        rootItemView.profilePicContainer.ivPic3.loadCircularImageOfProfile(avatars[2].second)
                        rootItemView.profilePicContainer.ivPic1.visibility = View.VISIBLE
                        rootItemView.profilePicContainer.ivPic2.visibility = View.VISIBLE
                        rootItemView.profilePicContainer.ivPic3.visibility = View.VISIBLE
                    }
                }
                // These texts are set only when avatars is non-null, and they replace the masked
                // number set above.
                rootItemView.tvTitle.text = "Accept Sent!"
                rootItemView.tvMobileNo.text =
                    if (avatarStats.count > 1) "View Contact Numbers" else "View Contact Number"
                // count, not avatars.size, drives both the plural text and the overflow badge.
                rootItemView.profilePicContainer.containerCount.visibility =
                    if (avatarStats.count > 3) View.VISIBLE else View.GONE
                // The badge text is always computed but shown only when count is above three; a
                // count of 5 gives "+2".
                rootItemView.profilePicContainer.tvCount.text = "+" + (avatarStats.count - 3)
            }
        }
    }
}
