/*
 * Shows a bottom sheet with the name and round avatar of one profile, plus a call-to-action
 * message chosen by the user's stored gender. The companion builds the fragment with the profile
 * id and tracking tag in its arguments and keeps the close callback on the instance. onCreate
 * injects dependencies, reads the arguments, sends one tracking call and starts observing the
 * profile. The observer writes into rootView and reads gender, and both are set in onCreateView.
 * On dismissal the observer is removed and then the close callback runs.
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

class FOCViewContactBottomSheet : BottomSheetDialogFragment() {

    lateinit var rootView: ViewGroup
    /**
     * These keys are instance values, so create() reads them from the new instance inside apply,
     * and onCreate reads the same keys back.
     */
    val profileIdKey = "id"
    val trackingTagKey = "tag"
    /**
     * This callback is held only on this instance and is not put in the arguments bundle; when it
     * is null, onDismiss skips it.
     */
    private var onClosed: (() -> Unit)? = null
    lateinit var gender: GenderEnum

    companion object Launcher {
        fun create(profileId: String, trackingTag: String, onClose: () -> Unit ) : FOCViewContactBottomSheet{
            return FOCViewContactBottomSheet().apply {
                val args = Bundle().apply {
                    putString(profileIdKey, profileId)
                    putString(trackingTagKey, trackingTag)
                }
                arguments = args
                setOnClosed(onClose)
            }
        }

        /**
         * commitAllowingStateLoss lets the add go through even after the host's state is saved,
         * but then the transaction may not survive a state restore.
         */
        fun show(supportFragmentManager: FragmentManager, profileId: String, trackingTag: String, onClose: () -> Unit) {
            create(profileId, trackingTag, onClose).also {
                supportFragmentManager.beginTransaction()
                    .add(it, "foc_view_contact")
                    .commitAllowingStateLoss()
            }
        }
    }

    @Inject
    lateinit var preferenceHelper: IPreferenceHelper

    @Inject
    lateinit var profileDetailRepo: ProfileDetailRepo

    @Inject
    lateinit var focUseCase: FocUseCase

    private var trackingTag = ""
    private var profile: LiveData<Profile?>? = null
    private var profileId = ""
    private var displayName = ""
    private var imageUrl = ""

    /**
     * Each emission rebuilds the name and avatar. For photos [A profile, B, C profile], the loop
     * leaves imageUrl as C's smallImage, the last profile photo. If no photo is a profile photo,
     * imageUrl keeps its earlier value.
     */
    private val profileObserver = object : Observer<Profile?> {
        override fun onChanged(it: Profile?) {
            displayName = it?.basic?.displayName ?: ""
            it?.photoDetails?.photos?.let {
                for (photo in it) {
                    if (photo.isProfilePhoto) {
                        imageUrl = photo.smallImage ?: ""
                    }
                }
            }

            rootView.findViewById<TextView>(R.id.txtName).text = displayName
            loadAvatar(rootView, gender)
        }
    }

    private fun observeProfile() {
        // observeForever is not bound to a lifecycle, so the LiveData is kept in profile for
        // onDismiss to unregister.
        profile = profileDetailRepo.observeProfile(profileId).also { it.observeForever(profileObserver) }
    }

    /**
     * MALE selects the female-variant string, and any other value selects the male one.
     * requireContext() needs an attached fragment, which holds when this is called from
     * onCreateView.
     */
    private fun getContactDialogText(ge: GenderEnum) : String {
        return if (ge == GenderEnum.MALE) {
            requireContext().getString(R.string.filtered_out_communication_view_contact_dialog_female)
        } else {
            requireContext().getString(R.string.filtered_out_communication_view_contact_dialog_male)
        }
    }

    /**
     * A non-empty imageUrl is loaded with Picasso and cropped to a circle with 125. An empty one
     * gets a placeholder: the female-variant drawable for MALE, the male-variant one otherwise.
     * The two checks exclude each other, so exactly one branch runs.
     */
    private fun loadAvatar(group: ViewGroup, ge: GenderEnum) {
        try {
            if (imageUrl.isNotEmpty()) {
                Picasso.with(requireContext())
                    .load(imageUrl)
                    .transform(CircleCropTransformation(125))
                    .into(group.findViewById<ImageView>(R.id.img_avatar))
            }

            if (imageUrl.isEmpty()) {
                val audioResId = if (ge == GenderEnum.MALE)
                    R.drawable.ic_female_round_placeholder_150dp
                else
                    R.drawable.ic_male_round_placeholder_150dp

                group.findViewById<ImageView>(R.id.img_avatar).setImageResource(
                    audioResId
                )
            }
        } catch (e: IllegalStateException){
            // requireContext() throws when called from a detached state
        }
    }

    private fun trackScreenView() {
        focUseCase.track(trackingTag, profileId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_Zalvara_BottomSheet_FOCSmall)
        // Injection must come before trackScreenView and observeProfile, which use focUseCase and
        // profileDetailRepo.
        InjectorHolder.injector.inject(this)

        // If the arguments or keys are missing, both values stay as empty strings and are still
        // passed to tracking and the repository.
        arguments?.let {
            val id = it.getString(profileIdKey)
            profileId = id ?: ""
            val tag = it.getString(trackingTagKey)
            trackingTag = tag ?: ""
        }

        trackScreenView()
        observeProfile()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.layout_filtered_out_view_contact_bottom_sheet, container, false)
        rootView = view as ViewGroup

        // This is the only place gender is set, so the profile observer relies on this view having
        // been created first.
        this.gender = preferenceHelper.gender
        rootView.findViewById<TextView>(R.id.txtCtaMessage).text = getContactDialogText(this.gender)

        rootView.findViewById<ImageView>(R.id.iv_cancel).setOnClickListener {
            dismiss()
        }

        return rootView
    }

    /**
     * The close callback runs before the base dismiss handling.
     */
    override fun onDismiss(dialog: DialogInterface) {
        // The observer is removed before the callback so later emissions stop touching rootView.
        // profile is null only if observeProfile never ran.
        profile?.removeObserver(profileObserver)
        onClosed?.invoke()
        super.onDismiss(dialog)
    }

    fun setOnClosed(lamda: () -> Unit) {
        onClosed = lamda
    }
}
