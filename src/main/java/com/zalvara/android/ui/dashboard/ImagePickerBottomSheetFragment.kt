/*
 * Shows a bottom sheet with three photo-source options and turns a tap into a photo-picker launch.
 * A tap is debounced, delayed 500 ms and passed to onOptionSelected. For the first two options
 * that method requests the camera or storage permission through PermissionHelper and keeps the
 * tapped id in pendingOption so that onPermissionGranted can resume it. handleOption then notifies
 * callback, calls openPicker, optionally tracks an event and dismisses the sheet. openPicker hands
 * the choice to a host implementing PhotoSourceListener, which onAttach captures, or else starts
 * an activity itself.
 */
package com.zalvara.android.ui.dashboard

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import app.binding.BottomSheetBinding
import app.di3.InjectorHolder
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.patelshaadi.android.R
import com.zalvara.android.tracking.ProfileLorreDorEvent
import com.zalvara.android.utils.extensions.dpToPx
import com.zalvara.android.utils.ZalvaraUtils
import com.zalvara.android.utils.text.CenteredImageSpan
import permissions.PermissionHelper
import gamification.ProfilePhotoGamificationTracker
import myphotos.MyPhotosIntentSelector

class ImagePickerBottomSheetFragment : BottomSheetDialogFragment(), View.OnClickListener, PermissionHelper.PermissionCallback {

     companion object

    interface PhotoSourceListener {
        fun onPhotoSourceSelected(isFirstTimeUser: Boolean, eventReferrer: String?, eventLoc: String?, intentSelection: Int)
    }

    interface OptionCallback {
        fun onOptionChosen(option: Int)
        fun onCancel()
    }

    /**
     * Lateinit, so reading it before it is set throws; trackGamificationEvent reads it only when
     * fromLorreDor is true.
     */
    lateinit var profileLorreDorTracker: ProfilePhotoGamificationTracker

    private lateinit var binding: BottomSheetBinding

    /**
     * This and the next three fields keep their defaults unless onCreate finds arguments; a
     * missing string argument becomes an empty string.
     */
    private var eventReferrer: String = ""

    private var eventLoc: String = ""

    private var isFirstTimeUser: Boolean = false

    private var fromLorreDor: Boolean = false

    /**
     * Stored by setupDialog so that handleOption can dismiss the sheet after a choice.
     */
    private var dialog: Dialog? = null

    private var photoSourceListener: PhotoSourceListener? = null

    var callback: OptionCallback? = null

    private var permissionHelper: PermissionHelper? = null
    /**
     * Holds the view id of the tapped option while a permission request is pending; -1 means none,
     * which handleOption ignores.
     */
    private var pendingOption: Int = -1

    // Injects this fragment's dependencies.
    private fun registerEventBus() {
        InjectorHolder.injector.inject(this)
    }

    private fun trackGamificationEvent(event: ProfileLorreDorEvent) {
        if (fromLorreDor) {
            profileLorreDorTracker.trackEvent(event = event, eventLoc = eventLoc)
        }
    }

    lateinit var myPhotosIntentSelector: MyPhotosIntentSelector

    // Replaces the leading placeholder with the verified badge icon.
    private fun buildPrivacyText(privacyAssurance: String): Spannable {
        val spanHolder = "\$SpanHolder\$"
        val text = "$spanHolder $privacyAssurance"
        // The text starts with the placeholder, so startInd is 0 and endInd equals the placeholder
        // length; the span covers the placeholder but not the space after it.
        val startInd = text.indexOf(spanHolder)
        val replaceSpan = spanHolder.length
        val endInd = startInd + replaceSpan

        val spannable = Spannable.Factory.getInstance().newSpannable(text)
        // Without a context no span is set, and the placeholder stays visible as plain text.
        context?.let {
            val drawable = ContextCompat.getDrawable(it, R.drawable.ic_verify_badge)!!
            val centerImageSpan = CenteredImageSpan(drawable, dpToPx(2f))
            spannable.setSpan(centerImageSpan, startInd, endInd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        return spannable
    }

    /**
     * View ids map to selection codes: first_option gives 0, second_option gives 2 and
     * third_option gives 1. Any other id, including -1, does nothing.
     */
    fun handleOption(option: Int) {
        when (option) {
            R.id.first_option -> {
                callback?.onOptionChosen(0)
                openPicker(isFirstTimeUser, eventReferrer, eventLoc, 0)
                trackGamificationEvent(ProfileLorreDorEvent.profile_photo_gamification_camera_cta)
                dialog?.dismiss()
            }
            R.id.second_option -> {
                callback?.onOptionChosen(2)
                openPicker(isFirstTimeUser, eventReferrer, eventLoc, 2)
                trackGamificationEvent(ProfileLorreDorEvent.profile_photo_gamification_gallery_cta)
                dialog?.dismiss()
            }
            R.id.third_option -> {
                callback?.onOptionChosen(1)
                openPicker(isFirstTimeUser, eventReferrer, eventLoc, 1)
                trackGamificationEvent(ProfileLorreDorEvent.profile_photo_gamification_facebook_cta)
                dialog?.dismiss()
            }
        }
    }

    /**
     * A host listener, when present, takes the choice and no intent is built here.
     */
    fun openPicker(isFirstTimeUser: Boolean, eventReferrer: String?, eventLoc: String?, intentSelection: Int) {
        photoSourceListener?.let {
            it.onPhotoSourceSelected(isFirstTimeUser, eventReferrer, eventLoc, intentSelection)
        } ?: run {
            val intent = myPhotosIntentSelector.createIntent(requireActivity())
            intent.putExtra("IS_REGISTRATION", isFirstTimeUser)
            // Referrer and location extras are added only when non-empty, so the empty defaults
            // from onCreate leave them out.
            if(!TextUtils.isEmpty(eventReferrer)) {
                intent.putExtra("evt_ref", eventReferrer)
            }
            if(!TextUtils.isEmpty(eventLoc)) {
                intent.putExtra("evt_loc", eventLoc)
            }
            intent.putExtra("INTENT_SELECTION", intentSelection)
            intent.putExtra("IS_IMPORT_SELECTED_FROM_PREVIOUS_SCREEN", true)
            // Started from the activity, so result code 200 reaches the activity rather than this
            // fragment.
            activity?.startActivityForResult(intent, 200)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is PhotoSourceListener) {
            photoSourceListener = context
        }
    }

    override fun onClick(view: View) {
        // Drops a repeated tap; an accepted tap runs 500 ms later, and only if the fragment is
        // still added, since openPicker calls requireActivity.
        if (ZalvaraUtils.isDoubleClicked()) {
            return
        }
        // The no-argument Handler binds to the calling thread's looper, which is the main thread
        // for click events.
        Handler().postDelayed({
            if (isAdded) onOptionSelected(view.id)
        }, 500)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Theme_Zalvara_BottomSheet)
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE or WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        registerEventBus()

        arguments?.apply {
            isFirstTimeUser = getBoolean("FirstTimeUser")
            eventReferrer = getString("eventReferrer") ?: ""
            eventLoc = getString("eventLoc") ?: ""
            fromLorreDor = getBoolean("fromLorreDor", false)
        }
        // The callback registered here lets a grant for either request re-enter through
        // onPermissionGranted.
        permissionHelper = PermissionHelper(this)
        permissionHelper!!.setCallback(this);
    }

    override fun onPermissionGranted(requestCode: Int) {
        // The request code is ignored; the option saved in pendingOption decides what runs.
        handleOption(pendingOption)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionHelper?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    fun onOptionSelected(itemId: Int) {
        // Saved before the request so the grant can resume this option.
        pendingOption = itemId
        when(itemId){
            R.id.first_option -> permissionHelper?.requestPermissions(arrayOf(Manifest.permission.CAMERA), 763)
            R.id.second_option -> permissionHelper?.requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 762)
            else -> {
                pendingOption = -1
                handleOption(itemId)
            }
        }
    }

    override fun onPermissionRejectedManyTimes(rejectedPerms: List<String>, requestCode: Int) {

    }

    /**
     * Runs when the dialog is cancelled, for example by back or an outside tap; the close button
     * calls dismiss(), which does not reach here.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        callback?.onCancel()
    }

    /**
     * setupDialog is restricted API, hence the suppression; it stores the dialog, sets the
     * inflated content view and wires every click.
     */
    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)

        this.dialog = dialog
        binding = BottomSheetBinding.inflate(LayoutInflater.from(activity))
        this.dialog?.setContentView(binding.root)

        // The privacy text gets the badge icon in front of the resource string.
        binding.privacyAssuranceText.text = buildPrivacyText(resources.getString(R.string.photo_privacy_assurance))

        binding.firstOption.setOnClickListener(this)
        binding.thirdOption.setOnClickListener(this)
        binding.secondOption.setOnClickListener(this)
        binding.closeButton.setOnClickListener { dismiss() }

    }
}
