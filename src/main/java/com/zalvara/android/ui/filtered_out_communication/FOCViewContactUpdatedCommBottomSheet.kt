/*
 * Shows a bottom sheet for a filtered-out profile with that profile's name and avatar, a
 * call-to-action text taken from the drafted messages, and a write-message button. The companion
 * builds the fragment with the profile id and tracking tag in its arguments, then adds it through
 * a transaction. onCreate injects dependencies, reads those arguments, records a view through
 * FocUseCase and starts observing the profile. Each profile emission writes the name and avatar
 * into rootView, and dismissing the sheet detaches that observer.
 */
package com.zalvara.android.ui.filtered_out_communication

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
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

class FOCViewContactUpdatedCommBottomSheet : BottomSheetDialogFragment() {

    companion object {

        fun create(
            profileId: String,
            trackingTag: String,
            onClick: () -> Unit
        ): FOCViewContactUpdatedCommBottomSheet {
            // The argument keys are instance properties, so an instance must exist before the
            // Bundle can be filled.
            val bsd = FOCViewContactUpdatedCommBottomSheet()
            val arguments = Bundle().apply {
                putString(bsd.profileIdKey, profileId)
                putString(bsd.trackingTagKey, trackingTag)
            }
            bsd.arguments = arguments
            // The callback is kept in a field, not in the arguments Bundle, so only this instance
            // carries it.
            bsd.setOnWriteMessageClick(onClick)
            return bsd
        }

        fun show(
            supportFragmentManager: FragmentManager,
            profileId: String,
            trackingTag: String,
            onClick: () -> Unit
        ) {
            create(profileId, trackingTag, onClick).apply {
                // commitAllowingStateLoss lets the sheet be added even after the host has saved
                // its state, where a plain commit would throw.
                supportFragmentManager.beginTransaction().add(this, "foc_view_contact").commitAllowingStateLoss()
            }
        }
    }

    @Inject
    lateinit var preferenceHelper: IPreferenceHelper

    @Inject
    lateinit var profileDetailRepo: ProfileDetailRepo

    @Inject
    lateinit var focUseCase: FocUseCase

    /**
     * create writes the arguments with these keys and onCreate reads them back, so the keys must
     * match for the id and tag to arrive.
     */
    val profileIdKey: String = "id"

    val trackingTagKey: String = "tag"

    lateinit var rootView: ViewGroup

    /**
     * Stays null until setOnWriteMessageClick runs, in which case the button only dismisses.
     */
    private var onWriteMessageClick: (() -> Unit)? = null

    lateinit var gender: GenderEnum

    private var trackingTag: String = ""

    private var displayName: String = ""

    private var profile: LiveData<Profile?>? = null
    private var profileId: String = ""

    private var avatarUrl: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_Zalvara_BottomSheet_FOCSmall)
        // Injection must come first because trackView and observeProfile use the injected
        // focUseCase and profileDetailRepo.
        InjectorHolder.injector.inject(this)
        arguments?.let {
            // Missing arguments or keys leave empty strings, which are still passed on to tracking
            // and to the repository.
            profileId = it.getString(profileIdKey) ?: ""
            trackingTag = it.getString(trackingTagKey) ?: ""
        }
        // Runs on every onCreate, so each creation of the fragment records one view.
        trackView()
        observeProfile()
    }

    private fun observeProfile() {
        // observeForever is not bound to a lifecycle, so the LiveData is kept in profile for
        // onDismiss to detach the observer.
        profile = profileDetailRepo.observeProfile(profileId).also { it.observeForever(profileObserver) }
    }

    private val profileObserver = Observer<Profile?> {
        // A null profile gives an empty name, while avatarUrl is only ever overwritten, so an
        // emission without a profile photo keeps the previous URL.
        displayName = it?.basic?.displayName ?: ""
        // Every photo is checked, so when several are marked as the profile photo the last one
        // wins.
        it?.photoDetails?.let { photoDetails ->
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
        rootView = inflater.inflate(R.layout.layout_filtered_out_view_contact_updated_comm_bottom_sheet, container, false) as ViewGroup
        // Read here because both the observer and loadAvatar use it to pick the placeholder.
        gender = preferenceHelper.gender
        rootView.findViewById<TextView>(R.id.txtCtaMessage).text = preferenceHelper.getDraftedMessages().filtered_out_connect_sent
        rootView.findViewById<Button>(R.id.button_write_message).setOnClickListener(this::onWriteMessageClicked)
        rootView.findViewById<ImageView>(R.id.iv_cancel).setOnClickListener(this::onCancelClicked)
        return rootView
    }

    private fun onWriteMessageClicked(view: View) {
        // The callback runs before dismiss, so it executes while the sheet is still shown.
        onWriteMessageClick?.invoke()
        dismiss()
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    fun setOnWriteMessageClick(lamda: () -> Unit) {
        this.onWriteMessageClick = lamda
    }

    private fun loadAvatar(rootView: ViewGroup, gender: GenderEnum){
        // requireContext throws IllegalStateException when the fragment is not attached, and that
        // case is caught so the avatar is simply left unchanged.
        try {
            if (avatarUrl.isNotEmpty())
                Picasso.with(requireContext()).load(avatarUrl).transform(CircleCropTransformation(125)).into(rootView.findViewById<ImageView>(R.id.img_avatar))
            if (avatarUrl.isEmpty())
                // With no URL a placeholder is shown: a MALE user gets the female placeholder, and
                // any other value gets the male one.
                rootView.findViewById<ImageView>(R.id.img_avatar).setImageResource(if (gender == GenderEnum.MALE) R.drawable.ic_female_round_placeholder_150dp else R.drawable.ic_male_round_placeholder_150dp)
        } catch (e: IllegalStateException) {
        }
    }

    private fun trackView() {
        focUseCase.track(trackingTag, profileId)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Detaches the forever observer so later emissions stop touching this sheet's views.
        // profile is null only if observeProfile never ran.
        profile?.removeObserver(profileObserver)
        super.onDismiss(dialog)
    }

}
