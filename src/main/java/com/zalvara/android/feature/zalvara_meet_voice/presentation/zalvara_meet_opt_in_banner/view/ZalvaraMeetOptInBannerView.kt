/*
 * Renders a voice/video opt-in banner from each BannerState it receives. Every render clears the
 * container and inflates one of three layouts: permission prompt, activation, or permission
 * denied. Button clicks send a tracking event and then go to the ParentActions or BannerActions
 * passed to bind. Accepting a prompt starts a permission request with this view as the callback,
 * so the result returns to onPermissionGranted or onPermissionRejectedManyTimes. The view hides
 * itself only when a Hidden state arrives; dismissing the banner just reports upward.
 */
package com.zalvara.android.feature.zalvara_meet_voice.presentation.zalvara_meet_opt_in_banner.view

import app.analytics.voip.MeetVoipTracker
import android.content.Context
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.transition.Fade
import androidx.transition.TransitionManager
import com.patelshaadi.android.R
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.gender
import com.zalvara.android.ui.chat.meet.IZalvaraMeetManager
import com.zalvara.android.ui.chat.meet.MeetPermissionState
import com.zalvara.android.ui.chat.meet.receivers.CallType
import com.shaaditech.helpers.view.BaseFrameLayout
import databinding.LayoutMeetActivationBannerBinding
import databinding.LayoutMeetPermissionBannerBinding
import databinding.LayoutMeetPermissionDeniedBannerBinding
import databinding.ViewShaadiMeetOptInBannerBinding
import app.di3.InjectorHolder
import javax.inject.Inject
import eventstate.EventStateListener
import optin.BannerActions
import optin.BannerEvent
import optin.BannerState
import parentactions.ParentActions
import permissionrequest.MeetPermissionRequester
import permissions.PermissionHelper
import app.meet.optin.MeetOptInBannerHandler

class ZalvaraMeetOptInBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    BaseFrameLayout<ViewShaadiMeetOptInBannerBinding>(context, attrs, defStyleAttr),
    EventStateListener<BannerState, BannerEvent>,
    PermissionHelper.PermissionCallback,
    MeetOptInBannerHandler {

    /**
     * unbind clears bannerActions and permissionHelper but not parentActions, so settings and
     * launch-banner calls still reach the parent after unbind.
     */
    private var bannerActions: BannerActions? = null
    private var parentActions: ParentActions? = null
    private var permissionHelper: PermissionHelper? = null
    /**
     * When false, every layout hides its close icon and flattens its card to zero elevation and
     * radius.
     */
    private var showCloseButton: Boolean = true

    @Inject
    lateinit var zalvaraMeetManager: IZalvaraMeetManager

    @Inject
    lateinit var meetPermissionState: MeetPermissionState

    @Inject
    lateinit var appPreferenceHelper: AppPreferenceHelper

    @Inject
    lateinit var meetTrackerVOIP: MeetVoipTracker

    init {
        // Injected in init so the lateinit fields are set before any state renders. During
        // construction parent is null, so the overridden setVisibility skips its fade here.
        injectDependencies()
        visibility = View.GONE
    }

    override val TAG: String = "ZalvaraMeetOptInBannerView"

    private fun injectDependencies() {
        InjectorHolder.injector.inject(this)
    }

    override fun getLayoutId(): Int = R.layout.view_zalvara_meet_opt_in_banner

    /**
     * Must run before states arrive for clicks to reach any actions, because all calls through
     * these fields are null-safe and do nothing when unset. showCloseButton is read only at
     * inflation, so a change affects the next render only.
     */
    fun bind(
        parentActions: ParentActions,
        actions: BannerActions,
        permissionHelper: PermissionHelper,
        showCloseButton: Boolean = true
    ) {
        this.showCloseButton = showCloseButton
        this.bannerActions = actions
        this.parentActions = parentActions
        this.permissionHelper = permissionHelper
    }

    fun unbind() {
        bannerActions = null
        permissionHelper = null
    }

    override fun onState(value: BannerState) {
        Log.d(TAG, "render: $value")
        // Each branch inflates with attachToParent true, so clearing first keeps exactly one
        // banner layout in the container.
        binding.bannerContainer.removeAllViews()
        when (value) {
            is BannerState.PermissionDenied -> {
                // A Voice denial reuses the activation layout with its activate group shown (see
                // groupActivate below). Any other call type gets the denied layout with its
                // settings button.
                if (value.callType == CallType.Voice) {
                    showActivationBanner(value)
                } else {
                    showPermissionDeniedBanner(value)
                }
            }

            BannerState.Launch -> {
                showActivationBanner(value)
            }

            is BannerState.PermissionPrompt -> {
                showPermissionBanner(value.callType)
            }

            // The container is already emptied above; hideBanner is posted to a later message, and
            // setVisibility then runs its own fade on the parent.
            BannerState.Hidden -> TransitionManager.beginDelayedTransition(parent as ViewGroup)
                .also {
                    post {
                        hideBanner()
                    }
                }
        }
    }

    private fun showPermissionBanner(callType: CallType) {
        visibility = View.VISIBLE
        val viewBinding = LayoutMeetPermissionBannerBinding.inflate(LayoutInflater.from(context), binding.bannerContainer, true)
        viewBinding.ivCancel.isVisible = showCloseButton
        if (!showCloseButton) {
            viewBinding.cardBanner.let { view ->
                view.elevation = 0F
                view.radius = 0F
            }
        }

        viewBinding.setCallType(callType)
        viewBinding.btnAllow.setOnClickListener {
            onPermissionBannerAccepted(
                callType = callType,
                view = it
            )
        }
        viewBinding.ivCancel.setOnClickListener {
            onPermissionBannerCancelled(
                callType = callType,
                view = it
            )
        }
    }

    private fun showActivationBanner(state: BannerState) {
        visibility = View.VISIBLE
        val viewDataBinding: LayoutMeetActivationBannerBinding =
            LayoutMeetActivationBannerBinding.inflate(LayoutInflater.from(context), binding.bannerContainer, true)

        // The launch banner is recorded as shown as soon as it is displayed, not when it is
        // closed.
        if (state is BannerState.Launch) parentActions?.setHasShownLaunchBanner()

        viewDataBinding.ivCloseDialog.isVisible = showCloseButton
        if (!showCloseButton) {
            viewDataBinding.cardBanner.let { view ->
                view.elevation = 0F
                view.radius = 0F
            }
        }


        viewDataBinding.ivCloseDialog.setOnClickListener {
            onActivationDismissed(
                state = state,
                view = it
            )
        }
        viewDataBinding.btnActivate.setOnClickListener {
            onActivationSettingsClicked(
                state = state,
                view = it
            )
        }
        // The group is visible only for PermissionDenied. For Launch, a btnActivate click would do
        // nothing anyway, since onActivationSettingsClicked checks the state.
        viewDataBinding.groupActivate.isVisible = state is BannerState.PermissionDenied
    }

    private fun showPermissionDeniedBanner(value: BannerState.PermissionDenied) {
        visibility = View.VISIBLE
        val viewDataBinding: LayoutMeetPermissionDeniedBannerBinding =
            LayoutMeetPermissionDeniedBannerBinding.inflate(LayoutInflater.from(context), binding.bannerContainer, true)

        viewDataBinding.ivCloseDialog.isVisible = showCloseButton
        if (!showCloseButton) {
            viewDataBinding.cardBanner.let { view ->
                view.elevation = 0F
                view.radius = 0F
            }
        }

        viewDataBinding.setGender(appPreferenceHelper.gender)


        viewDataBinding.ivCloseDialog.setOnClickListener {
            this.onDeniedBannerDismissed(
                value,
                it
            )
        }
        viewDataBinding.btnSettings.setOnClickListener {
            this.onDeniedBannerSettingsClicked(
                value,
                it
            )
        }
    }


    override fun onPermissionGranted(requestCode: Int) {
        // The manager is initialized before the banner is dismissed and the granted flag is
        // published.
        zalvaraMeetManager.initialize()
        dismissBanner()
        meetPermissionState.setPermissionGranted(true)
    }

    override fun onPermissionRejectedManyTimes(rejectedPerms: List<String>, requestCode: Int) {
        // Repeated rejection dismisses the banner without a tracking event.
        bannerActions?.onBannerDismissed()
    }

    /**
     * Only states drive this view; events are ignored.
     */
    override fun onEvent(event: BannerEvent) {
    }

    private fun onDeniedBannerDismissed(state: BannerState.PermissionDenied, view: View) {
        // The second argument is true only when closing the Launch banner (see
        // onActivationDismissed); a denied banner always passes false.
        trackOptInCloseClick(state.callType, false)
        dismissBanner()
    }

    private fun onDeniedBannerSettingsClicked(state: BannerState.PermissionDenied, view: View) {
        trackOptInCtaClick(state.callType)
        parentActions?.openSettingsBottomSheet(state.callType)
    }

    private fun onPermissionBannerAccepted(callType: CallType, view: View) {
        trackPermissionCtaClick(callType)
        // Accepting the prompt also counts as having shown the launch banner. The request is
        // skipped when permissionHelper is null, that is before bind or after unbind.
        parentActions?.setHasShownLaunchBanner()
        permissionHelper?.let {
            MeetPermissionRequester.requestPermission(
                permissionHelper = it,
                callback = this,
                callType = callType
            )
        }
    }

    private fun onPermissionBannerCancelled(callType: CallType, view: View) {
        trackPermissionCloseClick(callType)
        dismissBanner()
    }

    private fun onActivationDismissed(state: BannerState, view: View) {
        // Always tracked as Voice: a Launch state carries no call type, and this layout appears
        // for PermissionDenied only when the call type is Voice.
        trackOptInCloseClick(CallType.Voice, state is BannerState.Launch)
        dismissBanner()
    }

    private fun onActivationSettingsClicked(state: BannerState, view: View) {
        if (state is BannerState.PermissionDenied) {
            trackOptInCtaClick(state.callType)
            parentActions?.openSettingsBottomSheet(state.callType)
        }
    }

    private fun dismissBanner() {
        // The view does not hide here; it disappears only if a Hidden state comes back through
        // onState.
        bannerActions?.onBannerDismissed()
    }

    private fun hideBanner() {
        visibility = View.GONE
    }

    override fun setVisibility(visibility: Int) {
        // Every visibility change, including showing a banner from the render methods, fades over
        // 300 ms on the parent when the view is attached.
        parent?.apply {
            TransitionManager.beginDelayedTransition(
                this as ViewGroup,
                Fade().apply { duration = 300 }
            )
        }

        super.setVisibility(visibility)
    }
}
