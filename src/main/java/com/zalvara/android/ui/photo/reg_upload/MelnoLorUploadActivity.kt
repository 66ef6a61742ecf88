/*
 * Runs the photo step of registration. The add-photo sheet or the view model's selected step picks
 * an image source: camera and gallery first go through a permission request, and Facebook goes
 * straight to PhotoHelperPresenter. After an upload or a returning screen, the activity either
 * opens family details, submits registration parameters to the ROG overview call, or finishes.
 * pendingPermissionAction is the only state shared between a permission request and its grant
 * callback. onCreate must inflate the binding and inject fields before setUp runs, because setUp
 * touches the lazy view model and the binding.
 */
package com.zalvara.android.ui.photo.reg_upload

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.gson.Gson
import com.patelshaadi.android.R
import com.zalvara.android.data.network.models.ROGOverviewModel
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.data.preference.gender
import com.zalvara.android.tracking.MelnoLorUploadFirebaseEvent
import com.zalvara.android.tracking.TrackableEvent
import com.zalvara.android.ui.base.mvp.BaseActivity
import com.zalvara.android.ui.custom.CustomProgressDialog
import com.zalvara.android.ui.family_detail.FamilyDetailActivity
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.rog.ROGStopPageActivity
import com.zalvara.android.utils.ZalvaraUtils
import com.zalvara.android.utils.Utility
import com.zalvara.android.utils.photohelper.CameraIntentHelper
import com.zalvara.android.utils.tracking.snow_plow.Schema
import com.zalvara.android.utils.tracking.snow_plow.SnowPlowKafkaTracker
import app.tracking.AnalyticsTracker
import app.tracking2.ActivityContract
import g40.PhotoUploadTracker
import h40.PhotoHelperPresenter
import permissions.PermissionHelper
import i40.PhotoUploadSession
import melnolor.intent.MelnoLorUploadViewModel
import rog.RogResult
import uv.ContextInitializer
import app.binding.MelnoLorUploadBinding
import app.di3.InjectorHolder
import java.lang.ref.WeakReference
import javax.inject.Inject

/**
 * Implements the dialog, permission, session, image-source and activity contracts so that each
 * helper calls back into this one activity.
 */
class MelnoLorUploadActivity : BaseActivity(), View.OnClickListener,
    AddPhotoBottomDialogFragment.Listener, PermissionHelper.PermissionCallback,
    PhotoUploadSession.Callback, PhotoHelperPresenter.ImageSourceListener, ActivityContract {

    /**
     * Created in setUp; any call made before that is skipped by the safe calls.
     */
    private var photoHelperPresenter: PhotoHelperPresenter? = null
    private lateinit var binding: MelnoLorUploadBinding
    private var permissionHelper: PermissionHelper? = null
    /**
     * Created on the first loading state and reused for every later show or dismiss.
     */
    private var progressDialog: CustomProgressDialog? = null

    // 0 = camera, 2 = gallery, -1 = nothing pending
    private var pendingPermissionAction: Int =
        -1

    /**
     * Must be injected before viewModel is first read, since the lazy delegate builds the provider
     * from it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The same injected instance is shown by onClick and dismissed by dismissAddPhotoDialog.
     */
    @Inject
    lateinit var addPhotoBottomDialogFragment: AddPhotoBottomDialogFragment



    @Inject
    lateinit var trackerManager: AnalyticsTracker

    @Inject
    lateinit var kafkaTracker: SnowPlowKafkaTracker

    @Inject
    lateinit var projectTracking: PhotoUploadTracker

    /**
     * Resolved on first access, which is binding.setViewModel in setUp, after injection.
     */
    val viewModel: MelnoLorUploadViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[MelnoLorUploadViewModel::class.java]
    }
    /**
     * Both values are "reg_flow" and are passed together as source and flow name to the presenter
     * and the session.
     */
    private val flowName = "reg_flow"
    private val FLOW_SOURCE = "reg_flow"

    private fun observeRogOverview() {
        viewModel.getRogOverview().observe(this) { result: RogResult<ROGOverviewModel> ->
            handleRogState(this, result)
        }
    }

    /**
     * Loading shows the progress dialog and Error hides it. Success hides it and opens the stop
     * page with the model serialized as JSON under "rogData". Any other result type is ignored.
     */
    private fun handleRogState(activity: MelnoLorUploadActivity, result: RogResult<ROGOverviewModel>) {
        if (result is RogResult.Loading) {
            activity.showProgress(true)
        } else if (result is RogResult.Error) {
            activity.showProgress(false)
        } else if (result is RogResult.Success) {
            activity.showProgress(false)
            val modelData = result.data as ROGOverviewModel

            val intentROGStopPageActivity = Intent(activity, ROGStopPageActivity::class.java)
            intentROGStopPageActivity.putExtra("rogData", Gson().toJson(modelData))
            activity.startActivity(intentROGStopPageActivity)

            // Phone verification stop pages close this screen
            if (modelData != null) if (modelData.rogOverviewData != null) {
                val stopPage = modelData.rogOverviewData.stopPage
                if (!stopPage.isNullOrEmpty()) {
                    if (modelData?.rogOverviewData?.stopPage?.equals(
                            "phone-verification",
                            true
                        ) == true || modelData?.rogOverviewData?.stopPage?.equals(
                            "x-days-phone-verification",
                            true
                        ) == true
                    ) finish()
                }
            }
        }
    }

    /**
     * The request code from the grant is ignored, and the field decides: 2 opens the gallery, 0
     * the camera, and anything else does nothing. Resetting to -1 makes a later grant without a
     * new request do nothing.
     */
    private fun handlePendingAction() {
        when (pendingPermissionAction) {
            2 -> openGallery()
            0 -> openCamera()
            else -> {}
        }
        pendingPermissionAction = -1
    }

    private fun openCamera() {
        trackPhotoUploadEvent(
            MelnoLorUploadFirebaseEvent.photo_upload_from_camera,
            "Camera"
        )
        // proceedAfterPhotoUpload is handed over as the trailing lambda for the presenter to call.
        photoHelperPresenter?.captureFromCamera(
            FLOW_SOURCE,
            flowName,
            false
        )
            { proceedAfterPhotoUpload() }
    }

    private fun openGallery() {
        trackPhotoUploadEvent(
            MelnoLorUploadFirebaseEvent.photo_upload_from_gallery,
            "Gallery"
        )
        // A failure while picking is printed and swallowed, so the screen stays open.
        try {
            photoHelperPresenter?.pickFromGallery(FLOW_SOURCE, flowName)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Unlike camera and gallery, this path asks for no permission first.
     */
    override fun openFacebook() {
        trackPhotoUploadEvent(
            MelnoLorUploadFirebaseEvent.photo_upload_from_facebook,
            "Facebook"
        )
        photoHelperPresenter
            ?.importFromFacebook(FLOW_SOURCE, flowName)
    }

    override fun dismissAddPhotoDialog() {
        addPhotoBottomDialogFragment.dismiss()
    }

    /**
     * A stored "reg_logger" means registration is in progress. If "showFamilyDtl" is true, family
     * details open with request 215; otherwise parameters are submitted. Without "reg_logger" the
     * activity just finishes.
     */
    override fun proceedAfterPhotoUpload() {
        if (null != PreferenceUtil.getInstance(this)
                .getPreference("reg_logger")
        ) {
            "fd " + PreferenceUtil.getInstance(this).getBooleanPreference("showFamilyDtl") + " hm"
            if (PreferenceUtil.getInstance(this).getBooleanPreference("showFamilyDtl")) {
                val intent = Intent(this, FamilyDetailActivity::class.java)
                startActivityForResult(intent, 215)
                return
            } else {
                submitRegParams()
                return
            }
        }
        finish()
    }

    /**
     * Without a connection it shows a toast and returns, so no API call is made and the screen
     * stays.
     */
    private fun submitRegParams() {
        if (!Utility.checkInternetAvailable(this)) {
            Toast.makeText(
                this,
                "Sorry, looks like there is no internet connection.",
                Toast.LENGTH_LONG
            ).show()
            return
        }
        val params: HashMap<String, String> = HashMap()
        params["regmode"] = "native-app"
        params["format"] = "mobile"
        // "enc" and "reg_logger" are added only when stored, so the map may hold just regmode and
        // format before the defaults are merged.
        if (null != PreferenceUtil.getInstance(this)
                .getPreference("enc")
        ) {
            params["enc"] = PreferenceUtil.getInstance(this)
                .getPreference("enc")!!
        }
        if (null != PreferenceUtil.getInstance(this)
                .getPreference("reg_logger")
        ) {
            params["reg_logger"] = PreferenceUtil.getInstance(this)
                .getPreference("reg_logger")!!
        }
        val defaultParameter: Map<String, String> =
            ZalvaraUtils.addDefaultParameter(this@MelnoLorUploadActivity, params)
        // The response arrives through the LiveData observed in observeRogOverview, which drives
        // handleRogState.
        viewModel.callRogViewApi(defaultParameter)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Codes 1 and 1003 react only to result code 1, not RESULT_OK (-1), and then follow
            // the same route as a finished upload.
            1 -> if (resultCode == 1) {
                goToNextStep()
            }

            1003 -> if (resultCode == 1) {
                goToNextStep()
            }

            // Any result except cancel is forwarded to the camera helper; onPhotoSelected is empty
            // here.
            100 ->
                if (resultCode != RESULT_CANCELED) {
                    onPhotoSelected(1)
                    onCameraResult(requestCode, resultCode, data)
                }

            // Forwarded to the presenter only on RESULT_OK.
            64206 ->
                if (resultCode == RESULT_OK) {
                    onMediaResult(requestCode, resultCode, data)
                }

            // Returning from family details closes this screen with RESULT_CANCELED only when
            // registration is in progress, the result is OK and the extras carry "kill_photo_page"
            // set to true.
            215 -> run {
                if (null != PreferenceUtil.getInstance(this)
                        .getPreference("reg_logger")
                ) {
                    if (resultCode == RESULT_OK) {
                        if (data != null && null != data.extras) {
                            if (data
                                    .extras!!.containsKey("kill_photo_page") &&
                                data.extras!!.getBoolean("kill_photo_page")
                            ) {
                                setResult(RESULT_CANCELED)
                                finish()
                            }
                        }
                    }
                }
            }

            // Without "reg_logger", an OK result closes the screen with RESULT_CANCELED. With it,
            // the family-detail or submit routing of proceedAfterPhotoUpload repeats, but with no
            // finish fallback.
            200 -> {
                if (null == PreferenceUtil.getInstance(this)
                        .getPreference("reg_logger")
                ) {
                    if (resultCode == RESULT_OK) {
                        setResult(RESULT_CANCELED)
                        finish()
                    }
                } else run {
                    if (null != PreferenceUtil.getInstance(this)
                            .getPreference("reg_logger")
                    ) {
                        if (PreferenceUtil.getInstance(this).getBooleanPreference("showFamilyDtl")) {
                            val intent =
                                Intent(this, FamilyDetailActivity::class.java)
                            startActivityForResult(intent, 215)
                            // return@run leaves only the run block, so super.onActivityResult
                            // below still runs.
                            return@run
                        } else {
                            submitRegParams()
                        }
                    }
                }
            }
        }
        // Called for every request code after the branches above.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onPhotoSelected(requestCode: Int) {}
    /**
     * Errors from the camera helper are swallowed, so a failed capture leaves the screen as it
     * was.
     */
    override fun onCameraResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            val cameraHelper: CameraIntentHelper? = photoHelperPresenter?.getCameraHelper()
            cameraHelper?.onActivityResult(requestCode, resultCode, data)
        } catch (ex: Exception) {
            ex.message
        }
    }

    override fun onMediaResult(requestCode: Int, resultCode: Int, data: Intent?) {
        photoHelperPresenter?.handleActivityResult(
            requestCode,
            resultCode,
            data
        )
    }

    /**
     * Only the skip button is handled. The listener is set before each show so the sheet's
     * callbacks reach this activity.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.skip_button) {
            addPhotoBottomDialogFragment
                .setListener(this)
            addPhotoBottomDialogFragment.show(
                supportFragmentManager,
                "add_photo_dialog_fragment"
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding must exist before setUp sets the image and click listener on it.
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.reg_photo_upload
        )
        InjectorHolder.injector.inject(this)
        setUp()
    }

    override fun goToNextStep() {
        proceedAfterPhotoUpload()
    }

    /**
     * Grants are passed to the helper, which calls onPermissionGranted on this activity.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionHelper?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onPermissionGranted(requestCode: Int) {
        handlePendingAction()
    }

    /**
     * Does nothing; the pending action stays set until the next request overwrites it.
     */
    override fun onPermissionRejectedManyTimes(rejectedPerms: List<String>, requestCode: Int) {}

    override fun onResume() {
        super.onResume()
        ZalvaraUtils.gaTracker(
            this@MelnoLorUploadActivity,
            "Reg photo Upload"
        )
    }

    override fun requestStoragePermission() {
        // Set before the request so the grant callback knows to open the gallery.
        pendingPermissionAction = 2
        permissionHelper?.requestPermissions(
            arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE),
            762
        )
    }

    override fun requestCameraPermission() {
        // Set before the request so the grant callback knows to open the camera.
        pendingPermissionAction = 0
        permissionHelper?.requestPermissions(
            arrayOf(android.Manifest.permission.CAMERA),
            763
        )
    }

    /**
     * Repeated loading states do not stack dialogs, because show runs only when the dialog is not
     * already visible; hiding before any dialog exists does nothing.
     */
    fun showProgress(isLoading: Boolean) {
        if (isLoading) {
            if (null == progressDialog)
                progressDialog =
                    CustomProgressDialog(this, R.drawable.bg_progress)
            if (!progressDialog!!.isShowing) {
                progressDialog!!.setCancelable(false)
                progressDialog!!.show()
            }
        } else progressDialog?.dismiss()
    }

    override fun showErrorMessage(messageResId: Int) {
        showMessage(messageResId)
    }

    /**
     * Runs once from onCreate after injection. The permission helper and presenter must exist
     * before the observers can route a selection into them.
     */
    override fun setUp() {
        permissionHelper = PermissionHelper(this)
        permissionHelper!!.setCallback(this)
        // Only FEMALE gets the female picture; every other gender value, including an unset one,
        // gets the male one.
        val isFemale = AppPreferenceHelper.getInstance(this@MelnoLorUploadActivity)
            .gender == GenderEnum.FEMALE
        if (isFemale) binding.addPhotoImage.setImageResource(R.drawable.add_photo_female)
        else binding.addPhotoImage.setImageResource(R.drawable.add_photo_male)
        binding.setViewModel(viewModel)
        binding.skipButton.setOnClickListener(this)
        ContextInitializer(applicationContext)
        photoHelperPresenter = PhotoHelperPresenter(
            this,
            this, this
        )

        // Each step value from the view model is routed as an image-source choice.
        viewModel.getSelectedStep().observe(this) { result: Int? ->
            handleImageSourceSelection(
                this, result
            )
        }
        observeRogOverview()
        PhotoUploadSession(WeakReference(this), this, FLOW_SOURCE, flowName)
    }

    override fun onPhotoHelperDone() {}

    /**
     * Sends one event to two trackers. For example, the camera sends action
     * "photo_upload_from_camera" to the analytics map and an event with source "Camera" under the
     * photo-upload schema.
     */
    fun trackPhotoUploadEvent(event: MelnoLorUploadFirebaseEvent, medium: String) {
        val map = HashMap<String, String>()
        map["event_type"] = TrackableEvent.reg_photo_upload.name
        map["action"] = event.name
        trackerManager.track(map)

        val projectTracker = projectTracking

        val projectBuilder = projectTracker.buildEvent(
            name = event.name,
            source = medium
        )
        kafkaTracker.track(
            Schema.schema_photo_upload,
            projectBuilder
        )
    }

    /**
     * 0 asks for camera permission, 2 asks for storage permission, 1 opens Facebook directly, and
     * null or any other value does nothing. 0 and 2 match the codes stored in
     * pendingPermissionAction.
     */
    private fun handleImageSourceSelection(
        activity: MelnoLorUploadActivity,
        position: Int?
    ) {
        when (position) {
            0 -> activity.requestCameraPermission()

            2 -> activity.requestStoragePermission()

            1 -> activity.openFacebook()
            else -> {}
        }
    }

    companion object {
        private const val TAG = "MelnoLorUpload"
    }
}
