/*
 * Shows a layer that asks for location access before near-me matches appear, with five rings
 * rotating behind it. When its view is created, it builds a view model and a
 * ZalvaraLocationCaptureHandler and requests location permission. It then observes the view
 * model's state and fetches the layer info for the event referrer. The loading, result and error
 * states decide whether the content shows or the fragment removes itself. The parent fragment
 * hears about denial, errors, captured locations, visibility and cancelling only if it implements
 * NearMeLocationCallbacks or ICanGetVisibilityOfPrimingLayer.
 */
package com.zalvara.android.ui.matches.revamp.nearme

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Activity
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import androidx.lifecycle.ViewModelProvider
import app.relationship.experiment.AllowCapture
import locationstatus.UpdateLocationCaptureStatus
import com.patelshaadi.android.R
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.data.preference.gender
import com.zalvara.android.feature.location_capture.LocationCaptureCallback
import com.zalvara.android.feature.location_capture.LocationPermissionHelper
import com.zalvara.android.feature.location_capture.LocationStatusTracker
import com.zalvara.android.feature.location_capture.ZalvaraLocationCaptureHandler
import com.zalvara.android.ui.matches.BaseFragment
import com.zalvara.android.ui.matches.revamp.data.LocationBasedNearMeTracking
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import app.binding.FragmentNearMePermissionLayerBinding
import app.di3.InjectorHolder
import javax.inject.Inject
import permissions.PermissionHelper

class NearMePrimingLayerFragment: BaseFragment(), LocationCaptureCallback {

    @Inject
    lateinit var preferenceHelper: IPreferenceHelper

    @Inject
    lateinit var zalvaraLocationTracker: LocationStatusTracker

    @Inject
    lateinit var allowCapture: AllowCapture

    @Inject
    lateinit var updateLocationCaptureStatus: UpdateLocationCaptureStatus

    /**
     * Built in setupViewModel. If onRequestPermissionsResult ran before onViewCreated, reading it
     * would throw because it is still uninitialised.
     */
    private lateinit var zalvaraLocationCaptureHandler: ZalvaraLocationCaptureHandler

    /**
     * Set only when the parent fragment implements NearMeLocationCallbacks, and cleared in
     * onDetach. While it is null, every parent notification is skipped.
     */
    private var parentCallback: NearMeLocationCallbacks? = null

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var locationTracking: LocationBasedNearMeTracking

    private lateinit var nearMePrimingLayerViewModel: NearMePrimingLayerViewModel

    lateinit var mBinding: FragmentNearMePermissionLayerBinding

    /**
     * These animators are readable from outside but set only here. They stay null until
     * startAnimations runs and become null again in onDetach.
     */
    var ringAAnimator: ObjectAnimator? = null
        private set
    var ringEAnimator: ObjectAnimator? = null
        private set
    var ringFAnimator: ObjectAnimator? = null
        private set
    var ringBAnimator: ObjectAnimator? = null
        private set
    var ringCAnimator: ObjectAnimator? = null
        private set

    /**
     * Read from the arguments in onViewCreated. It picks the primary button's action and text. It
     * also decides whether a positive result retries capture and whether a captured location
     * closes the layer.
     */
    private var isLocationPermissionAllowed = true

    /**
     * The referrer "dr" switches to the new-user texts. The referrer is also sent with the
     * priming-layer fetch.
     */
    private var eventReferrer = ""

    /**
     * One set drives all five ring animators, so cancelling it in onDetach stops every infinite
     * rotation together.
     */
    private val animatorSet = AnimatorSet()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        InjectorHolder.injector.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mBinding = FragmentNearMePermissionLayerBinding.inflate(layoutInflater)
        return mBinding.root
    }

    /**
     * The animators repeat forever, so the set is cancelled here, and the view references are then
     * dropped along with the parent callback.
     */
    override fun onDetach() {
        super.onDetach()
        parentCallback = null
        animatorSet.cancel()
        ringAAnimator = null
        ringEAnimator = null
        ringFAnimator = null
        ringBAnimator = null
        ringCAnimator = null
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Pass the result to ZalvaraLocationCaptureHandler
        zalvaraLocationCaptureHandler.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before the click listeners and the state observer. It builds
        // zalvaraLocationCaptureHandler, which both of them use, and it also calls
        // requestLocationPermission.
        setupViewModel()
        // The default of true applies both when the key is missing and when there are no arguments
        // at all.
        isLocationPermissionAllowed = arguments?.getBoolean("IS_LOCATION_PERMISSION_ALLOWED", true) ?: true
        eventReferrer = arguments?.getString("EVENT_REFERRER") ?: ""
        // true shows the access text, and the button retries capture. false hides that text, and
        // the button only closes the layer.
        if(isLocationPermissionAllowed) {
            mBinding.textViewAllowAccess.visibility = View.VISIBLE
            mBinding.buttonPrimary.text = getString(R.string.allow_location_near_me)
            mBinding.buttonPrimary.setOnClickListener {
                onAllowLocationClicked(it)
            }
        } else {
            mBinding.textViewAllowAccess.visibility = View.GONE
            mBinding.buttonPrimary.text = getString(R.string.view_matches_in_near_me)
            mBinding.buttonPrimary.setOnClickListener {
                onViewMatchesClicked(it)
            }
        }
        setupTexts()
        mBinding.isMale = preferenceHelper.gender == GenderEnum.MALE
        mBinding.imageUrl = preferenceHelper.getMemberInfo().imagePath
        mBinding.buttonCancel.setOnClickListener {
            onCancelClicked(it)
        }
        // The observer is bound to viewLifecycleOwner, so state updates stop reaching
        // handleViewState once the view is destroyed.
        nearMePrimingLayerViewModel.getPrimingLayerState().observe(viewLifecycleOwner, { handleViewState(it) })
        nearMePrimingLayerViewModel.fetchNearMePrimingLayerInfo(eventReferrer)
        startAnimations()
    }

    companion object {
        @JvmStatic
        fun create(isLocationPermissionAllowed:Boolean, eventReferrer: String) : NearMePrimingLayerFragment {
            return NearMePrimingLayerFragment().apply {
               arguments = Bundle().apply { putBoolean("IS_LOCATION_PERMISSION_ALLOWED", isLocationPermissionAllowed); putString("EVENT_REFERRER", eventReferrer)  }
            }
        }
    }

    private fun setupTexts() {
        if(eventReferrer == "dr") {
            mBinding.title = requireContext().getString(R.string.permission_layer_title_new_user)
            mBinding.subtitle = requireContext().getString(R.string.permission_layer_subtitle_new_user)
        } else {
            // The title string is formatted with the logged-in member's name.
            mBinding.title = requireContext().getString(R.string.permission_layer_title, preferenceHelper.loggerMemberName)
            mBinding.subtitle = requireContext().getString(R.string.allow_location_for_matches_near_me)
        }
    }

    private fun setupViewModel() {
        // Scoped to this fragment, so the view model lives only as long as this fragment does.
        nearMePrimingLayerViewModel =
            ViewModelProvider(this, viewModelFactory).get(NearMePrimingLayerViewModel::class.java)
        if (parentFragment is NearMeLocationCallbacks) {
            parentCallback = parentFragment as NearMeLocationCallbacks
        }
        // The handler receives this fragment as its LocationCaptureCallback, so onLocationCaptured
        // and onShowPermissionRationale below are where its results arrive. The cast to Activity
        // throws if the fragment is not attached.
        zalvaraLocationCaptureHandler = ZalvaraLocationCaptureHandler(
            activity as Activity,
            zalvaraLocationTracker,
            allowCapture,
            updateLocationCaptureStatus,
            this
        )

        // Registering the handler as a lifecycle observer lets it follow this fragment's lifecycle
        // events.
        lifecycle.addObserver(zalvaraLocationCaptureHandler)
        requestLocationPermission()
    }

    /**
     * Starts a new capture attempt and logs the click. Any captured location comes back through
     * onLocationCaptured.
     */
    private fun onAllowLocationClicked( view: View) {
        zalvaraLocationCaptureHandler.retryCapture()
        locationTracking.track(preferenceHelper.memberId, LocationBasedNearMeTracking.State.PRIMING_LAYER_ALLOW_LOCATION_CLICK)
    }

    private fun onViewMatchesClicked(view: View) {
        locationTracking.track(preferenceHelper.memberId, LocationBasedNearMeTracking.State.PRIMING_LAYER_VIEW_MATCHES_NEAR_ME)
        dismissPrimingLayer()
    }

    /**
     * Logs the cancel and removes the layer. The parent is told about the cancel only if it
     * implements ICanGetVisibilityOfPrimingLayer.
     */
    private fun onCancelClicked( view: View) {
        locationTracking.track(preferenceHelper.memberId, LocationBasedNearMeTracking.State.PRIMING_LAYER_ALLOW_LOCATION_CANCEL)
        dismissPrimingLayer()
        (parentFragment as? ICanGetVisibilityOfPrimingLayer)?.onPrimingLayerCancelled()
    }

    /**
     * Loading shows the spinner in place of the content. Error tells the parent that permission
     * was denied and removes the layer. A null state is ignored.
     */
    private fun handleViewState(viewState: NearMeViewState?) {
        when(viewState) {
            is NearMeLoadingState -> {
                mBinding.loadingLayout.visibility = View.VISIBLE
                mBinding.contentLayout.visibility = View.GONE
            }
            is NearMeResultState -> {
                if(viewState.isLocationAllowed) {
                    mBinding.loadingLayout.visibility = View.GONE
                    mBinding.contentLayout.visibility = View.VISIBLE
                    // The layer was opened with permission not allowed, yet the result says
                    // location is allowed. So capture starts at once instead of waiting for a
                    // button click.
                    if(!isLocationPermissionAllowed) {
                        zalvaraLocationCaptureHandler.retryCapture()
                    }
                } else {
                    parentCallback?.onLocationPermissionDenied()
                    dismissPrimingLayer()
                }
                (parentFragment as? ICanGetVisibilityOfPrimingLayer)?.onPrimingLayerVisibilityChanged(viewState.isLocationAllowed)
            }
            is NearMeErrorState -> {
                parentCallback?.onLocationPermissionDenied()
                dismissPrimingLayer()
            }
            null -> {}
        }
    }

    private fun dismissPrimingLayer() {
        // If the fragment has no manager, for example after it is detached, nothing happens.
        // commit schedules the removal rather than performing it at once.
        fragmentManager?.beginTransaction()?.remove(this)?.commit()
    }

    /**
     * Each animator rotates its ring from the current angle to 360 or -360 degrees. Rings A and E
     * turn one way and B, C and F turn the other. A, B and C start after 500 ms.
     */
    private fun startAnimations() {
        ringAAnimator = ObjectAnimator.ofFloat(mBinding.ringA, View.ROTATION, 360f).apply {
            startDelay = 500
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
        }
        ringEAnimator = ObjectAnimator.ofFloat(mBinding.ringE, View.ROTATION, 360f).apply {
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
        }
        ringFAnimator = ObjectAnimator.ofFloat(mBinding.ringF, View.ROTATION, -360f).apply {
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
        }

        ringBAnimator = ObjectAnimator.ofFloat(mBinding.ringB, View.ROTATION, -360f).apply {
            startDelay = 500
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
        }

        ringCAnimator = ObjectAnimator.ofFloat(mBinding.ringC, View.ROTATION, -360f).apply {
            startDelay = 500
            repeatMode = ValueAnimator.RESTART
            repeatCount = ValueAnimator.INFINITE
        }

        animatorSet.apply {
            interpolator = LinearInterpolator()
            // The set's linear interpolator and its 10000 ms duration apply to every child, so
            // each ring makes one full turn every 10 seconds and repeats forever.
            duration = 10000
            playTogether(ringAAnimator, ringEAnimator, ringFAnimator, ringBAnimator, ringCAnimator)
            start()
        }
    }

    override fun onLocationPermissionDenied2() {
    }

    /**
     * Reports a location error to the parent instead of a denial, then removes the layer.
     */
    override fun onShowPermissionRationale() {
        parentCallback?.onLocationError()
        dismissPrimingLayer()
    }

    /**
     * Both permission callbacks have empty bodies, so nothing in this method reacts to the outcome
     * of the request.
     */
    fun requestLocationPermission() {
        LocationPermissionHelper.requestPermissions(getPermissionHelper(), object : PermissionHelper.PermissionCallback {
            override fun onPermissionGranted(requestCode: Int) {
            }

            override fun onPermissionRejectedManyTimes(rejectedPerms: List<String>, requestCode: Int) {
            }

        })
    }

    override fun onLocationCaptured(location: Location) {
        parentCallback?.onLocationReceived(location)
        // A layer opened in allow-location mode closes once a location arrives. In the other mode
        // it stays open, and the parent still receives the location.
        if(isLocationPermissionAllowed) {
            dismissPrimingLayer()
        }
    }

}
