/*
 * Shows a bottom sheet for a filtered-out profile with that profile's name and avatar, a title
 * chosen by the user's gender, and only a cancel control. The companion puts the profile id and
 * tracking tag in the arguments and adds the fragment through a transaction. onCreate injects
 * dependencies, reads the arguments, records a view through FocUseCase and starts a forever
 * observation of the profile. Each emission updates the name and avatar in rootView, and onDismiss
 * removes the observer.
 */
package com.zalvara.android.ui.filtered_out_communication

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.patelshaadi.android.R
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.data.preference.gender
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.android.utils.transformation.CircleCropTransformation
import com.squareup.picasso.Picasso
import profile.detail.ProfileDetailRepo
import javax.inject.Inject
import foc.FocUseCase
import app.di3.InjectorHolder

class FOCWriteMessageBottomSheet : BottomSheetDialogFragment() {

    companion object {

        fun create(
            profileId: String,
            trackingTag: String,
        ): FOCWriteMessageBottomSheet {
            // The argument keys are instance properties, so an instance is needed before the
            // Bundle can be filled.
            val bsd = FOCWriteMessageBottomSheet()
            val arguments = Bundle().apply {
                putString(bsd.profileIdKey, profileId)
                putString(bsd.trackingTagKey, trackingTag)
            }
            bsd.arguments = arguments
            return bsd
        }

        fun show(
            supportFragmentManager: FragmentManager,
            profileId: String,
            trackingTag: String,
        ) {
            create(profileId, trackingTag).apply {
                // commitAllowingStateLoss adds the sheet even when the host has already saved its
                // state, where commit would throw.
                supportFragmentManager.beginTransaction().add(this, "foc_write_message").commitAllowingStateLoss()
            }
        }
    }

    @Inject
    lateinit var preferenceHelper: IPreferenceHelper

    @Inject
    lateinit var profileDetailRepo: ProfileDetailRepo

    @Inject
    lateinit var focUseCase: FocUseCase

    private val profileIdKey: String = "id"

    private val trackingTagKey: String = "tag"

    lateinit var rootView: ViewGroup

    lateinit var gender: GenderEnum

    private var trackingTag: String = ""

    private var profile: LiveData<Profile?>? = null
    private var profileId: String = ""

    private var displayName: String = ""

    private var avatarUrl: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_Zalvara_BottomSheet_FOCSmall)
        // Injection precedes trackView and observeProfile, which both depend on injected fields.
        InjectorHolder.injector.inject(this)
        arguments?.let {
            profileId = it.getString(profileIdKey) ?: ""
            // Absent arguments or keys fall back to empty strings, which are still used for
            // tracking and the profile lookup.
            trackingTag = it.getString(trackingTagKey) ?: ""
        }
        trackView()
        observeProfile()
    }

    private fun observeProfile() {
        // The observer is not lifecycle-bound, so the LiveData is stored for onDismiss to detach
        // it.
        profile = profileDetailRepo.observeProfile(profileId).also { it.observeForever(profileObserver) }
    }

    private val profileObserver = Observer<Profile?> { profile ->
        displayName = profile?.basic?.displayName ?: ""
        profile?.photoDetails?.let { photoDetails ->
            photoDetails.photos?.forEach { photo ->
                if (photo.isProfilePhoto) {
                    avatarUrl = photo.smallImage ?: ""
                }
            }
        }
        rootView.findViewById<TextView>(R.id.txtName).text = displayName
        loadAvatar(rootView, gender)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.layout_filtered_out_write_message_bottom_sheet, container, false) as ViewGroup
        // Read before any avatar load, because the title and the placeholder both depend on it.
        gender = preferenceHelper.gender
        rootView.findViewById<TextView>(R.id.txtCtaMessage).text = getDialogTitle(gender)
        rootView.findViewById<ImageView>(R.id.iv_cancel).setOnClickListener(this::onCancelClicked)
        return rootView
    }

    private fun getDialogTitle(gender: GenderEnum): String {
        // The title uses the opposite gender's string: a MALE user gets the female text, and every
        // other value gets the male text.
        return if (gender == GenderEnum.MALE)
            requireContext().getString(R.string.filtered_out_communication_dialog_female)
        else
            requireContext().getString(R.string.filtered_out_communication_dialog_male)
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun loadAvatar(rootView: ViewGroup, gender: GenderEnum){
        // requireContext throws IllegalStateException when the fragment is detached, and that
        // exception is swallowed so the avatar stays as it was.
        try {
            if (avatarUrl.isNotEmpty())
                Picasso.with(requireContext()).load(avatarUrl).transform(CircleCropTransformation(125)).into(rootView.findViewById<ImageView>(R.id.img_avatar))
            if (avatarUrl.isEmpty())
                // Without a URL a placeholder is set: the female one for a MALE user and the male
                // one otherwise.
                rootView.findViewById<ImageView>(R.id.img_avatar).setImageResource(if (gender == GenderEnum.MALE) R.drawable.ic_female_round_placeholder_150dp else R.drawable.ic_male_round_placeholder_150dp)
        } catch (e: IllegalStateException) {
        }
    }

    private fun trackView() {
        focUseCase.track(trackingTag, profileId)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Removing the forever observer stops later profile emissions from updating this sheet's
        // views.
        profile?.removeObserver(profileObserver)
        super.onDismiss(dialog)
    }

}
