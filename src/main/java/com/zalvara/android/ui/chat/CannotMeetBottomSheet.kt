/*
 * Bottom sheet telling the user that a profile cannot take a video or audio call, worded with the
 * profile's gender and name and optionally showing a preferred time. newInstance packs the inputs
 * into the fragment arguments, and onCreateView reads them back to fill the view. Both buttons
 * dismiss the sheet, which then runs the optional dismiss callback.
 */
package com.zalvara.android.ui.chat

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.patelshaadi.android.R
import com.zalvara.android.ui.chat.meet.receivers.CallType
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.profile.detail.data.getHimOrHer
import com.zalvara.android.ui.profile.detail.data.getHisOrHer

import app.binding.CannotMeetBinding

class CannotMeetBottomSheet : BottomSheetDialogFragment()
{
    /**
     * Held only in this field and not in the arguments, so it is not restored when the fragment is
     * recreated.
     */
    private var onDismissCallback: (() -> Unit)? = null

    companion object
    {
        // The sheet must be built here: with empty arguments, onCreateView throws on its non-null
        // assertions.
        fun newInstance(
            profileDisplayName: String,
            gender: String,
            timeSettings: String,
            hideTime: Boolean,
            callType: CallType
        ) =
            CannotMeetBottomSheet().apply {
                arguments = Bundle().apply {
                    putString("profile_name", profileDisplayName)
                    putString("profile_gender", gender)
                    putString("time_to_call", timeSettings)
                    putBoolean("hide_time", hideTime)
                    putSerializable("call_type", callType)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_Zalvara_BottomSheet_ZalvaraMeet)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?
    {
        val b = CannotMeetBinding.inflate(inflater, container, false)
        val profileName = arguments?.getString("profile_name")
        val timeSettings = arguments?.getString("time_to_call")
        // Throws when there are no arguments; a missing key gives false.
        val hideTime = arguments?.getBoolean("hide_time", false)!!
        // A missing or non-CallType value falls back to Video, which also picks the video image
        // below; any other type uses the audio image.
        val callType = arguments?.getSerializable("call_type") as? CallType ?: CallType.Video
        val gender = arguments?.getString("profile_gender")!!
        // The gender string is turned into a GenderEnum that supplies the pronoun words for the
        // title and the capitalized one in the subtitle.
        val ge = GenderEnum.getEnum(gender)
        b.ivCantMeet.setImageResource(if (callType == CallType.Video) R.drawable.ic_cant_zalvara_meet_2 else R.drawable.ic_cant_meet_audio)

        val title = getString(R.string.let_him_or_her_know, ge.getHimOrHer())
        val subText1 = getString(R.string.him_or_her_preferred_timing, ge.getHisOrHer().capitalize())

        b.tvTitle.text = title
        b.tvSubtitle.text = subText1

        b.tvCantMeet.text = getString(R.string.cant_meet_with_you, profileName)
        b.tvTime.text = timeSettings
        // GONE takes the time row out of the layout rather than leaving its space empty.
        if (hideTime)
            b.timeLayout.visibility = View.GONE
        else
            b.timeLayout.visibility = View.VISIBLE

        b.btnNotNow.setOnClickListener { onNotNowClicked(this@CannotMeetBottomSheet, it) }
        b.btnClose.setOnClickListener { onCloseClicked(this@CannotMeetBottomSheet, it) }
        return b.root
    }

    /**
     * The callback runs after the base dismissal handling, whichever way the sheet was closed,
     * including both buttons.
     */
    override fun onDismiss(dialog: DialogInterface)
    {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }

    private fun onNotNowClicked(sheet: CannotMeetBottomSheet, view: View)
    {
        // Allowing state loss lets a click dismiss the sheet even after the host has saved its
        // state.
        sheet.dismissAllowingStateLoss()
    }

    private fun onCloseClicked(sheet: CannotMeetBottomSheet, view: View)
    {
        sheet.dismissAllowingStateLoss()
    }

    fun setOnDismissCallback(action: (() -> Unit)?)
    {
        onDismissCallback = action
    }
}
