/*
 * Shows one chat conversation and connects three fragment-scoped view models (chat actions,
 * toolbar and chat) and an injected relationship view model to the views. onViewCreated reads the
 * arguments and builds the toolbar, the chat binding and the relationship view. The first
 * ChatState that reaches onState attaches the list, input and send listeners. List and toolbar
 * actions go through chatActionListener, which offers each action to the action view model, then
 * to the chat view model, and only then handles a few cases itself. Meet call results arrive as
 * events; a successful result may first send a connect or accept, and pendingCallState holds the
 * call until handleActionResponse sees that request succeed.
 */
package com.zalvara.android.feature.chat.presentation.chat_window.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.distinctUntilChanged
import app.rating.AppRatingLauncher
import app.chat.toolbar.ChatToolbarViewModel
import banner.BannerHelper
import chatlist.CannotMeetAction
import chatlist.ChatAction
import com.zalvara.android.feature.chat.presentation.chat_window.fragment.ChatActionListener
import chatlist.ChatActionViewModel
import chatlist.MeetCallAction
import chatlist.MeetConfirmedAction
import chatlist.MeetDeclinedAction
import chatlist.PermissionResultAction
import chatlist.PremiumPitchAction
import chatlist.ToolbarClickAction
import chatlist.ViewContactAction
import chatlist.ViewProfileAction
import tracker.events.TrackerEvent
import chattoolbar.ChatToolbarView
import chattracking.ChatWindowTracking
import chatwindow.ChatEvent
import chatwindow.ChatState
import chatwindow.ChatViewModel
import chatwindow.ChatViewState
import chatwindow.ClearInputEvent
import chatwindow.MeetCallResultEvent
import chatwindow.OpenProfileEvent
import chatwindow.SendMessage
import chatwindow.ShowCallResultEvent
import chatwindow.ShowPremiumPitchEvent
import chatwindow.ShowReportEvent
import chatwindow.ShowToastEvent
import chatwindow.UnhideProfileEvent
import com.google.android.material.appbar.AppBarLayout
import com.justadeveloper96.helpers.arch.Status
import com.patelshaadi.android.R
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.model.relationship.ACTIONS
import com.zalvara.android.model.relationship.ActionResponse
import com.zalvara.android.model.relationship.MetaKey
import com.zalvara.android.model.relationship.RelationshipStatus
import com.zalvara.android.tracking.metadata.SCREEN
import com.zalvara.android.ui.app_rating.AppRatingEvent
import com.zalvara.android.ui.base.EventJourneyFragment
import com.zalvara.android.ui.chat.chat.data.connection.ConnectionManager
import com.zalvara.android.ui.chat.chat.data.message.OnMessageReceiver
import com.zalvara.android.ui.chat.CannotMeetBottomSheet
import com.zalvara.android.ui.chat.meet.GetProfilesForCall
import com.zalvara.android.ui.chat.meet.IZalvaraMeetManager
import com.zalvara.android.ui.chat.meet.IZalvaraMeetRepo
import com.zalvara.android.ui.chat.meet.MeetPermissionState
import com.zalvara.android.ui.chat.meet.utils.ZalvaraMeetPermissionHandler
import com.zalvara.android.ui.chat.meet.utils.checkAllMeetPermissionsGranted
import com.zalvara.android.ui.chat.meet.utils.toDp
import com.zalvara.android.ui.inbox.expiring.ExpiringInterestCase
import com.bumptech.glide.Glide
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import com.zalvara.android.ui.relationship.views.PremiumPitchType
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase
import com.zalvara.android.ui.report_misuse.ReportMisuseActivity
import com.zalvara.android.utils.AppCoroutineDispatchers
import com.zalvara.android.utils.PaymentUtils
import com.zalvara.android.utils.ZalvaraUtils
import com.zalvara.android.utils.constants.AppConstants
import com.zalvara.android.utils.extensions.toBundle
import com.zalvara.android.utils.extensions.toMap
import app.binding.FragmentChatWindowV2Binding
import app.di3.InjectorHolder
import journey.CtaTracking
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import meetcall.MeetCallHelper
import meetstate.MeetCallState
import app.chat.calls.trackCallInitiated
import calltype.MessageTypeToCallType
import meettracking.DataTracking
import eventstate.EventStateListener
import mvibinding.ViewModelBinder
import permissions.PermissionHelper
import premiumpitch.PremiumPitchLauncher
import profileui.MeetDialogListener
import profileui.MeetDialogs
import app.profile.detail.ProfileDetailIntentFactory
import app.profile.viewmodel.ActionStateListener
import app.profile.viewmodel.ShowTwoWayPayUpgrade
import app.profile.viewmodel.ProfileEffect
import app.carousel.state.ObviTroViewModel
import relationship.ui.PremiumRelationshipView
import relationship.ui.RelationshipView
import reportmisuse.ReportMisuseData
import reportprofile.ReportProfile
import reportprofile.ReportProfileData
import screensource.activitySource
import textwatch.observeTextChangeWithDebounce
import toasts.ToastUtils
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * Fragment for one chat conversation. It renders ChatViewState through onState and handles one-off
 * ChatEvents through onEvent.
 */
class ChatWindowFragmentV2 :
    EventJourneyFragment<FragmentChatWindowV2Binding>(),
    EventStateListener<ChatViewState, ChatEvent> {

    // State
    private var isFromExpiredScreen: Boolean = false
    /**
     * Holds a meet call that waits for a connect or accept response. It is set in
     * handleRelationshipStatus and cleared by startMeetCall, or by an ERROR or UNSUCCESSFUL
     * response.
     */
    private var pendingCallState: MeetCallState? = null

    private val logTag = "ChatWindowFragment"

    private val chatActionViewModel: ChatActionViewModel by viewModels { viewModelFactory }
    private val chatToolbarViewModel: ChatToolbarViewModel by viewModels { viewModelFactory }
    private val chatViewModel: ChatViewModel by viewModels { viewModelFactory }

    /**
     * Kept in a field so onDestroyView can remove this same listener instance from the app bar.
     */
    private var appBarOffsetListener: AppBarLayout.OnOffsetChangedListener? = null

    /**
     * Filled by readArguments, and an empty string when the argument is missing. Each setup step
     * passes it on, so readArguments must run before initViews.
     */
    lateinit var profileId: String

    /**
     * Chosen in setupRelationshipView. onDestroy later detaches its listener and stops it.
     */
    lateinit var relationshipViewManager: RelationshipSceneBase

    // Dependencies
    @Inject
    lateinit var profileDetailsIntentHandler: ProfileDetailIntentFactory

    @Inject
    lateinit var reportProfile: ReportProfile

    @Inject
    lateinit var dispatchersFactory: AppCoroutineDispatchers

    @Inject
    lateinit var relationshipViewModel: ObviTroViewModel

    @Inject
    lateinit var preferenceHelper: AppPreferenceHelper

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var zalvaraMeetRepo: IZalvaraMeetRepo

    @Inject
    lateinit var zalvaraMeetManager: IZalvaraMeetManager

    @Inject
    lateinit var meetPermissionState: MeetPermissionState

    @Inject
    lateinit var premiumPitchType: PremiumPitchType

    @Inject
    lateinit var chatUIRevampBucket: ExperimentBucket

    @Inject
    lateinit var secondaryExperimentBucket: ExperimentBucket

    @Inject
    lateinit var getProfilesForCall: GetProfilesForCall

    @Inject
    lateinit var ctaTracking: CtaTracking

    @Inject
    lateinit var chatWindowTracking: ChatWindowTracking

    @Inject
    lateinit var expiringInterestCase: ExpiringInterestCase

    @Inject
    lateinit var appRatingLauncher: AppRatingLauncher


    private fun readArguments() {
        // orEmpty turns a missing argument, or missing arguments, into an empty string.
        profileId = arguments?.getString("memberlogin").orEmpty()
        // Both a null arguments bundle and an absent key give false.
        isFromExpiredScreen = arguments?.getBoolean("isFromExpiredScreen", false) ?: false
    }

    private var actionBar: ActionBar? = null
    private lateinit var chatToolbarView: ChatToolbarView


    private fun trackWindowOpen() {
        chatWindowTracking.track(getEventJourney())
    }

    /**
     * onState runs for every new state, but listeners must be attached only once per view. The
     * flag is reset in onDestroyView so that a recreated view binds again.
     */
    private var isChatBound = false

    private fun bindChatState(state: ChatState) {
        // The banner is refreshed on every state, which is why this call comes before the
        // once-only guard.
        showUpgradeBanner(state.isUpgradeVisible, state.bannerColor)
        if (isChatBound) return
        isChatBound = true
        chatActionViewModel.setEventJourney(getEventJourney())
        // Reports whether all meet permissions are already granted before start() is called, so
        // the action view model begins with the current permission state.
        chatActionViewModel.onAction(PermissionResultAction(requireContext().checkAllMeetPermissionsGranted()))
        chatActionViewModel.setProfileId(profileId)
        chatActionViewModel.start()

        binding.chatList.setListener(chatActionListener)
        // Binds the chat list to the action view model, with this fragment as the lifecycle owner.
        ViewModelBinder(binding.chatList, chatActionViewModel).bind(this)

        // The debounced callback receives whether the input is empty and forwards it as the focus
        // state.
        binding.msgtext.observeTextChangeWithDebounce { isEmpty ->
            chatViewModel.setFocusState(isEmpty)
        }

        binding.sendButton.setOnClickListener {
            val text = binding.msgtext.text.trim().toString()
            // The text is trimmed first, and only non-blank text under 1024 characters is sent.
            // For example, a 1024-character message is dropped silently. The input is not cleared
            // here; a ClearInputEvent clears it.
            if (text.isNotBlank() && text.length < 1024) {
                chatViewModel.sendMessage(SendMessage(text = text))
            }
        }

        binding.upgradeStrip.upgradeButton.setOnClickListener {
            openPaymentReferral()
        }

        binding.msgtext.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                // Collapses the app bar when the input gains focus, which leaves more room for the
                // conversation.
                binding.appBar.setExpanded(false)
            }
        }
    }

    /**
     * The order is fixed. chatToolbarView is lateinit and is read in onCreateOptionsMenu and
     * onDestroyView, so setupToolbarView must run each time a view is created.
     */
    private fun initViews() {
        setupToolbarView()
        setupChatActionView()
        setupRelationshipView()
    }

    private fun injectDependencies() {
        InjectorHolder.injector.inject(this)
    }

    /**
     * Works as a chain of handlers. The first view model whose onAction returns true consumes the
     * action, so an action that both view models accept never reaches chatViewModel. Returning
     * false tells the caller the action went unhandled.
     */
    private val chatActionListener = object : ChatActionListener {
        override fun onAction(action: ChatAction): Boolean {
            return when {
                chatActionViewModel.onAction(action) -> true
                chatViewModel.onAction(action) -> true

                else -> when (action) {
                    ViewProfileAction -> {
                        // ViewProfileAction opens the meet confirmation dialog rather than a
                        // profile screen.
                        launchZalvaraMeet()
                        true
                    }

                    is MeetCallAction -> {
                        requestMeetPermissions()
                        true
                    }

                    is CannotMeetAction -> {
                        // The bottom sheet gets the name, the gender as text, an empty string,
                        // true and the call type. It is shown under the tag "cannot_meet".
                        CannotMeetBottomSheet.newInstance(action.name, action.gender.toString(), "", true, action.callType).show(childFragmentManager, "cannot_meet")
                        true
                    }

                    ViewContactAction -> {
                        // The CTA is tracked before the relationship view model asks for the
                        // contact.
                        ctaTracking.track("chat_window", "view_contact")
                        relationshipViewModel.viewContactNow()
                        true
                    }

                    else -> false
                }
            }
        }
    }

    private fun setupChatActionView() {
        chatViewModel.setEventJourney(getEventJourney())
        chatViewModel.setProfileId(profileId)
        // init runs before binding. Binding with this fragment as the view routes states to
        // onState and events to onEvent.
        chatViewModel.init()
        ViewModelBinder(this, chatViewModel).bind(this)
    }

    private fun setupToolbarView() {
        setupToolbar()

        // Read after setupToolbar, so this is the action bar backed by binding.toolbar.
        actionBar = (activity as AppCompatActivity).supportActionBar

        // The toolbar view holds the action bar only through a WeakReference. It shares
        // chatActionListener with the list, so menu actions go through the same chain.
        chatToolbarView = ChatToolbarView(WeakReference(actionBar), Glide.with(requireContext()), chatUIRevampBucket)
        chatToolbarView.setListener(chatActionListener)
        binding.toolbar.setOnClickListener { chatViewModel.onAction(ToolbarClickAction) }

        // Sets 4dp elevation only when the bar is fully collapsed and 0 only when it is fully
        // expanded. For example, with a totalScrollRange of 168, an offset of -168 gives 4dp, 0
        // gives no elevation, and -80 leaves the elevation unchanged.
        appBarOffsetListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            if (abs(verticalOffset) - appBarLayout.totalScrollRange == 0) {
                binding.toolbar.elevation = requireContext().toDp(4)
            } else if (verticalOffset == 0) {
                binding.toolbar.elevation = 0f
            }
        }

        binding.appBar.addOnOffsetChangedListener(appBarOffsetListener)

        ViewModelBinder(chatToolbarView, chatToolbarViewModel).bind(this)
        // The profile id is given to the toolbar view model after the toolbar view is bound to it.
        chatToolbarViewModel.setProfileId(profileId)
    }

    private fun setupToolbar() {
        // The cast is nullable, so nothing happens when the fragment has no activity.
        val activity = activity as AppCompatActivity?
        activity?.let {
            it.setSupportActionBar(binding.toolbar)
            it.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            it.supportActionBar?.setDisplayShowHomeEnabled(true)
            it.supportActionBar?.setHomeAsUpIndicator(R.drawable.ic_back_dark)
        }
    }

    private fun openPaymentReferral() {
        ZalvaraUtils.showPaymentActivityReferral(
            activity,
            "app_chat_window",
            profileId,
            PaymentUtils.getPaymentReferralModel(getEventJourney())
        )
    }

    private fun setupRelationshipView() {
        // The premium view is used only when the chat was opened from the expired screen and
        // reconnect for expiry is enabled. Every other case gets the plain RelationshipView.
        relationshipViewManager = if (isFromExpiredScreen && expiringInterestCase.enableReconnectForExpiry()) {
            PremiumRelationshipView(requireContext(), relationshipViewModel, getGender(), actionStateListener)
        } else {
            RelationshipView(requireContext(), relationshipViewModel, getGender(), actionStateListener)
        }
        val eventJourney = getEventJourney()
        relationshipViewManager.initEventJourney(eventJourney)
        // The profile id is sent together with a MetaKey that carries the current event journey.
        relationshipViewModel.updateProfileId(
            profileId,
            MetaKey(eventJourney)
        )
        binding.relationshipView.setupWithManager(relationshipViewManager)
        // distinctUntilChanged makes the app bar re-expand only when the CTA state actually
        // changes, not on every repeated emission.
        relationshipViewModel.ctaViewState.distinctUntilChanged().observe(viewLifecycleOwner, Observer {
            binding.appBar.setExpanded(true)
        })
        // Connect and accept results come back here. handleActionResponse may then start a pending
        // meet call.
        relationshipViewManager.setActionResponseListener {
            handleActionResponse(it)
        }
        relationshipViewManager.start()
    }

    private fun showUpgradeBanner(isShown: Boolean, bgColor: Int) {
        // A local function, passed as a function reference to BannerHelper. The clicked view is
        // ignored.
        fun onBannerClicked(view: View) {
            openPaymentReferral()
        }

        if (isShown) {
            binding.hideListCase.upgradeBannerRl.visibility = View.VISIBLE
            BannerHelper.bind(binding.hideListCase.bothPartyPayUpgradeBanner, bgColor, ::onBannerClicked)
        } else {
            binding.hideListCase.upgradeBannerRl.visibility = View.GONE
        }
    }

    private val actionStateListener = object : ActionStateListener<ProfileEffect> {
        // Only ShowTwoWayPayUpgrade is handled: it becomes a PremiumPitchAction on the chat view
        // model. Every other effect returns false.
        override fun onActionStateReceived(state: ProfileEffect): Boolean = when (state) {
            is ShowTwoWayPayUpgrade -> {
                chatViewModel.onAction(PremiumPitchAction)
                true
            }

            else -> false
        }
    }

    private fun getGender(): GenderEnum {
        // Any stored gender that does not match MALE ignoring case, including an empty string,
        // maps to FEMALE.
        return if (preferenceHelper.getMemberInfo().gender.equals(GenderEnum.MALE.toString(), ignoreCase = true)) {
            GenderEnum.MALE
        } else {
            GenderEnum.FEMALE
        }
    }

    /**
     * Connect and accept trigger an app rating prompt and a green toast. Decline shows a red
     * toast. Other actions show nothing.
     */
    private fun handleActionResult(actions: ACTIONS) = when (actions) {
        ACTIONS.CONNECT -> {
            appRatingLauncher.launch(AppRatingEvent.Connect)
            // The interest wording comes from ZalvaraUtils, so the message reads as that word
            // followed by " Sent".
            showToast(ZalvaraUtils.getInterestInvitation() + " Sent", R.color.green_9)
        }

        ACTIONS.ACCEPT -> {
            appRatingLauncher.launch(AppRatingEvent.Accept)
            showToast("Accepted", R.color.green_9)
        }

        ACTIONS.DECLINE -> {
            showToast("Declined", R.color.error_red)
        }

        else -> {}
    }

    /**
     * The custom layout is inflated without a parent, which is what the suppressed lint warning
     * refers to.
     */
    @SuppressLint("InflateParams")
    private fun showToast(message: String, color: Int) {
        val context = requireContext()
        val toast = Toast(context)
        toast.view = LayoutInflater.from(context).inflate(R.layout.toast_chip_dynamic, null, false)
        toast.view?.let {
            (it.findViewById<TextView>(R.id.textView_dynamic_message)).text = message
            it.findViewById<CardView>(R.id.root_card).translationZ = requireContext().toDp(4)
            it.findViewById<TextView>(R.id.textView_dynamic_message).setTextColor(ContextCompat.getColor(context, color))

            toast.duration = Toast.LENGTH_SHORT
            // Shows the toast at the bottom with no horizontal offset. Its vertical offset is
            // 113dp converted to pixels and rounded.
            toast.setGravity(
                Gravity.BOTTOM,
                0,
                context.toDp(113).roundToInt()
            )
        }
        toast.show()
    }

    /**
     * On SUCCESS with non-null actions, the toast is shown first and then any pending call starts.
     * A success with null actions keeps pendingCallState. ERROR and UNSUCCESSFUL drop it, so a
     * later success does not start a stale call. Other statuses leave it untouched.
     */
    private fun handleActionResponse(it: Resource<ActionResponse>) {
        when (it.status) {
            Status.SUCCESS -> {
                val actions = it.data?.actions
                if (actions != null) {
                    handleActionResult(actions)
                    pendingCallState?.let {
                        startMeetCall(it)
                    }
                }
            }

            Status.ERROR -> pendingCallState = null
            Status.UNSUCCESSFUL -> pendingCallState = null
            else -> Unit
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // 111 is the request code used in openReportMisuse. A report is built only when that
            // data was stored and the result carries extras. A missing message or category becomes
            // an empty string.
            111 -> {
                val params = data?.extras?.toMap() ?: emptyMap()
                val misuseData = reportMisuseData
                if (misuseData != null && params.isNotEmpty()) {
                    val message = data?.getStringExtra("message").orEmpty()
                    val category = data?.getStringExtra("category").orEmpty()
                    val reportProfileData = ReportProfileData(
                        misuseData.id(),
                        category,
                        message,
                        misuseData.data().profileType(),
                        misuseData.data()
                    )
                    // Runs on the networkIO dispatcher in GlobalScope, so the report is not tied
                    // to this fragment's lifecycle.
                    GlobalScope.launch(dispatchersFactory.networkIO) {
                        reportProfile(reportProfileData)
                    }
                }
            }

            2020 -> {
                // This result re-runs chat view model initialisation.
                chatViewModel.init()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ZalvaraUtils.setLightStatusBarStyle(requireActivity())
        // Injection must happen here, before onViewCreated uses any @Inject field or the lazily
        // built view models.
        injectDependencies()
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Arguments are read first because tracking and every setup step use profileId.
        readArguments()
        trackWindowOpen()
        initViews()
    }

    override val layoutId: Int = R.layout.fragment_chat_window_v2

    override fun getProfileType() = ProfileTypeConstants.chat

    override fun onEvent(event: ChatEvent) {
        when (event) {
            is ShowCallResultEvent -> handleCallResult(event.result)
            is MeetCallResultEvent -> handleCallResult(event.result)

            is OpenProfileEvent -> {
                // When this screen was opened from a profile, it goes back rather than stacking
                // another profile screen. Otherwise the event params travel as intent extras.
                if (isOpenedFromProfile()) {
                    activity?.onBackPressed()
                } else {
                    val intent = profileDetailsIntentHandler.createProfileDetailIntent()
                    intent.putExtras(event.params.toBundle())
                    startActivity(intent)
                }
            }

            is ShowReportEvent -> {
                openReportMisuse(event.data)
            }

            is UnhideProfileEvent -> ZalvaraUtils
                .unHideProfileDialog(requireActivity(), AppConstants.PANEL_ITEMS.CHAT)

            is ClearInputEvent -> {
                binding.msgtext.text.clear()
            }

            is ShowToastEvent -> ToastUtils.show(context, event.message)

            is ShowPremiumPitchEvent -> {
                PremiumPitchLauncher.launch(
                    this,
                    event.params,
                    premiumPitchType,
                    "app_chat_viewcontact"
                )
            }
        }
    }

    private fun startMeetCall(it: MeetCallState) {
        // The pending call is cleared first, so a call started directly from
        // handleRelationshipStatus also leaves nothing pending. Nothing starts when type() is
        // null.
        pendingCallState = null
        it.type()?.let { callType ->
            MeetCallHelper.startCall(
                this,
                it,
                getProfilesForCall,
                zalvaraMeetRepo,
                callType,
                {
                    // Tracks the initiated call with the mapped call type. It then calls onResume,
                    // which restarts the action view model and re-registers the connection
                    // receiver.
                    getZalvaraMeetTracker().trackCallInitiated(MessageTypeToCallType().map(callType), it.getProfileId())
                    onResume()
                },
                { PremiumPitchLauncher.launch(this, it, premiumPitchType, "app_chat_window") },
                {
                    // Records the permission as granted and tells the action view model, the same
                    // steps the permission callback takes.
                    meetPermissionState.setPermissionGranted(true)
                    chatActionViewModel.onAction(PermissionResultAction(true))
                },
                // Without camera and microphone the member is asked for them.
                { chatActionListener.onAction(MeetCallAction) }
            )
        }
    }

    /**
     * pendingCallState is set before the connect or accept request so the response handler can
     * start this call afterwards. Any other status starts the call at once, which clears it again.
     */
    private fun handleRelationshipStatus(it: MeetCallState) {
        pendingCallState = it
        when (relationshipViewModel.getRelationshipStatus()) {
            // Not contacted or member cancelled sends a connect. Member declined or profile
            // contacted sends an accept. Either response returns through handleActionResponse.
            RelationshipStatus.MEMBER_CANCELLED, RelationshipStatus.NOT_CONTACTED -> {
                relationshipViewModel.connect()
            }

            RelationshipStatus.MEMBER_DECLINED, RelationshipStatus.PROFILE_CONTACTED -> {
                relationshipViewModel.accept()
            }

            else -> startMeetCall(it)
        }
    }

    private fun handleCallResult(it: MeetCallState) {
        // The call status is tracked before the result is examined.
        DataTracking.track(
            getZalvaraMeetTracker(),
            it.getProfileId(),
            it.result().status
        )
        // A successful result first goes through the relationship check. A failed one goes
        // straight to startMeetCall, which also clears any pending call.
        if (it.isSuccess()) {
            handleRelationshipStatus(it)
        } else {
            startMeetCall(it)
        }
    }

    private fun openReportMisuse(
        data: ReportMisuseData
    ) {
        // Stored so onActivityResult can build the report once the activity returns.
        reportMisuseData = data
        val intent = Intent(context, ReportMisuseActivity::class.java)
        // Every param becomes an intent extra under its own key.
        for ((key, value) in data.params()) {
            intent.putExtra(key, value)
        }
        startActivityForResult(intent, 111)
    }

    private var reportMisuseData: ReportMisuseData? = null

    // Shows the meet confirmation dialog and forwards the user's choice to the chat view model
    private fun launchZalvaraMeet() {
        // The click is tracked with profileId before the dialog appears, whatever the user then
        // picks.
        getZalvaraMeetTracker().trackEvent(TrackerEvent.CallTrackerData("call_click", profileId))
        val listener = object : MeetDialogListener {
            override fun onResult(confirmed: Boolean) {
                if (confirmed) {
                    chatViewModel.onAction(MeetConfirmedAction)
                } else {
                    chatViewModel.onAction(MeetDeclinedAction)
                }
            }
        }
        MeetDialogs.create(requireContext(), null, listener).show()
    }

    fun requestMeetPermissions() {
        // Once granted, the meet manager is initialised, the permission is recorded and the action
        // view model is told. Repeated rejection does nothing.
        ZalvaraMeetPermissionHandler.requestSdkPermissions(
            permissionHelper = getPermissionHelper(),
            listener = object : PermissionHelper.PermissionCallback {
                override fun onPermissionGranted(requestCode: Int) {
                    zalvaraMeetManager.initialize()
                    meetPermissionState.setPermissionGranted(true)
                    chatActionViewModel.onAction(PermissionResultAction(true))
                }

                override fun onPermissionRejectedManyTimes(rejectedPerms: List<String>, requestCode: Int) {
                }
            }
        )
    }

    override fun getTAG() = logTag

    override fun onDestroy() {
        super.onDestroy()
        // Replacing the listener with an empty lambda keeps responses from reaching this fragment
        // once it is destroyed. The manager is then stopped.
        relationshipViewManager.setActionResponseListener {}
        relationshipViewManager.stop()
    }

    override fun onState(state: ChatViewState) {
        log("render: $state")
        // Only ChatState is rendered. Other ChatViewState values are only logged.
        if (state is ChatState) {
            // Binds the layout first, then runs the once-only listener setup in bindChatState.
            binding.bindState(state)
            bindChatState(state)
        }
    }

    /**
     * Compares the activity source with "profile", ignoring case.
     */
    private fun isOpenedFromProfile() = activitySource().equals("profile", true)

    override fun getScreenID(): SCREEN = SCREEN.CHAT

    override fun onPause() {
        super.onPause()
        // Clears the connection listener while paused. onResume sets it again.
        ConnectionManager.getInstance().setListner(null)
    }

    override fun onResume() {
        super.onResume()
        // The action view model is started on every resume as well as on the first bind.
        chatActionViewModel.start()
        ConnectionManager.getInstance().setListner(connectionMessageReceiver)
    }

    override fun onStart() {
        super.onStart()
        // Tells the chat view model the view is started each time the fragment becomes visible.
        chatViewModel.onViewStarted()
    }

    /**
     * An empty object that uses only OnMessageReceiver's default members.
     */
    private val connectionMessageReceiver: OnMessageReceiver = object : OnMessageReceiver {}

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_chatwindow_new_ui, menu)
        // The menu is inflated first and then handed to the toolbar view, which needs
        // chatToolbarView to be already initialised.
        chatToolbarView.bindMenu(menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onDestroyView() {
        chatToolbarView.release()
        // Resetting the flag lets the next view's first ChatState attach its listeners again.
        isChatBound = false
        appBarOffsetListener?.let {
            binding.appBar.removeOnOffsetChangedListener(it)
        }
        super.onDestroyView()
    }
}
