/*
 * Shows one member's profile page, or a message that replaces it. onCreate reads the id and list
 * type from the arguments, onCreateView inflates the binding, and onViewCreated then sets up the
 * card and list, starts observing ProfileDetailViewModel and builds the relationship CTA manager;
 * the later steps need the binding and profileId already set. Each profile delivery goes to
 * showProfile, which rebuilds the sections adapter, and each UI state goes to handleState, which
 * hides the content behind a message or opens a follow-up screen. Returning from a refresh screen,
 * or a successful relationship action, calls refreshProfile so the page loads again. The host, a
 * parent fragment or else the activity, is reached only through interfaces checked by cast, so any
 * of them may be missing.
 */
package com.zalvara.android.ui.profile.detail

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.FragmentProfileDetailV2Binding
import app.carousel.state.CtaViewState
import app.carousel.state.ObviTroViewModel
import app.di3.InjectorHolder
import app.draft.DraftLaunchCondition
import app.draft.launchDraftIfConnected
import app.profile.detail.ProfileBlockedState
import app.profile.detail.ProfileDetailState
import app.profile.detail.ProfileDetailViewModel
import app.profile.detail.ProfileLoadedState
import app.profile.detail.ProfileRestrictedState
import app.profile.detail.ProfileUnavailableState
import app.profile.detail.RvGatedState
import app.profile.detail.ShowAddFamilyState
import app.profile.detail.ShowAddPhoneState
import app.profile.detail.ShowAddPhotoState
import app.profile.detail.ShowContactState
import app.profile.detail.ShowUpgradeState
import app.profile.viewmodel.ShowProfileUpgradeState
import app.profile.viewmodel.ActionStateListener
import app.profile.viewmodel.ProfileEffect
import app.profile.viewmodel.SimilarProfilesState
import app.similarprofiles.SimilarProfilesRollout
import app.similarprofiles.cache.ZalveTiaDictionary
import similarsections.SectionMapper
import com.justadeveloper96.helpers.arch.Status
import com.patelshaadi.android.R
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.gender
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.feature.similar_profile.SimilarProfilesTracking
import com.zalvara.android.model.relationship.ActionResponse
import com.zalvara.android.model.relationship.MetaKey
import com.zalvara.android.model.relationship.ViewContactDetail
import com.zalvara.android.repo.profile.decorators.DECORATOR
import com.zalvara.android.tracking.metadata.SCREEN
import com.zalvara.android.ui.family_detail.FamilyDetailActivity
import com.zalvara.android.ui.inbox.expiring.util.showExpiringTooltip
import com.zalvara.android.ui.matches.BaseFragment
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import com.zalvara.android.ui.number_verification.NewNumberVerificationActivity
import com.zalvara.android.ui.payment.pp1_plans.PaymentPlansActivity
import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.android.ui.profile.photo_album.AlbumActivity
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import delegates.PartnerPreferenceProfileDelegate
import delegates.RequestsDelegate
import foc.FocUseCase
import gamification.eligibility.ContactBasedRequest
import gamification.eligibility.EligibleResult
import gamification.eligibility.GamificationChecker
import kotlinx.coroutines.channels.Channel
import malepa.MalePaStatusUseCase
import myphotos.MyPhotosIntentSelector
import pagerstate.FragmentViewModel
import profilecard.ProfilePagerListener
import profilestate.SectionListFactory
import relationship.scene.ProfileDetailRelationshipViewManager

/**
 * A member's profile page: [profileId] of list [currentProfileType] loaded by [viewModel], its sections listed over the
 * relationship CTA, or the state that keeps it from being shown. Hosted by a pager (or activity) that hears its
 * effects through [OnFragmentInteractionListener].
 */
abstract class BaseProfileDetailFragment2 : BaseFragment(), ActionStateListener<ProfileEffect>, ProfilePagerListener {
    /**
     * These must be assigned before the view is created: viewModel, sectionsAdapter,
     * setUserVisible and initRelationshipViewManager read them, and reading one unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var rvGating: SimilarProfilesRollout
    lateinit var allowProfileLorreDor: GamificationChecker
    lateinit var localZalveTiaDictionary: ZalveTiaDictionary
    lateinit var relationshipViewModel: ObviTroViewModel
    lateinit var focUsecase: FocUseCase
    lateinit var malePaStatusUsecase: MalePaStatusUseCase
    lateinit var whatsappCtaExperiment: ExperimentBucket
    lateinit var similarProfilesTracking: SimilarProfilesTracking

    /**
     * Assigned in onCreateView; setUserVisibleHint can run before that, which is why it checks
     * isBindingInitialized first.
     */
    lateinit var binding: FragmentProfileDetailV2Binding
    /**
     * Set in onCreate only when arguments exist; without them hasProfileId stays false and
     * isCurrentProfile returns false for any id.
     */
    lateinit var profileId: String
    lateinit var currentProfileType: ProfileTypeConstants

    /** True on a page opened from similar profiles, which offers none of its own. */
    var similarProfilesFlag: Boolean? = null

    /** The position of the section the page was opened at, 0 when none. */
    var pendingScrollPosition = 0
        private set
    /**
     * Null until the first profile arrives; showProfile uses that null to run its one-time scroll
     * and host callback once per fragment instance.
     */
    var profile: Profile? = null
        private set
    var actionResponseListener: ActionStateListener<Resource<ActionResponse>>? = null
        private set

    private var userVisible = false
    private var similarProfilesPending = false
    private var fragmentListener: OnFragmentInteractionListener? = null
    private var relationshipViewManager: ProfileDetailRelationshipViewManager? = null

    /**
     * Scoped to this fragment, not the activity, so each page in a pager loads its own profile;
     * the decorator is set once, when the model is first fetched.
     */
    val viewModel: ProfileDetailViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[ProfileDetailViewModel::class.java].apply { setDecorator(DECORATOR.PROFILE_PAGE_2) }
    }
    val layoutManager by lazy { LinearLayoutManager(context) }
    /**
     * The partner-preference delegate's lambda reads profile each time it is called, so
     * eligibility follows the latest contact status; it passes only when the checker returns
     * EligibleResult.
     */
    val sectionsAdapter by lazy {
        ProfileSectionsAdapter(listOf(PartnerPreferenceProfileDelegate(requireActivity() as AppCompatActivity, viewModel, viewModel.getProfileLiveData()) {
            allowProfileLorreDor.check(ContactBasedRequest(profile?.contactStatus)) == EligibleResult
        }, RequestsDelegate(viewModel)))
    }
    val isBindingInitialized get() = ::binding.isInitialized
    /**
     * The parent fragment wins over the activity; each use casts this to the interface it needs
     * and skips the call when the host doesn't implement it.
     */
    val positionListener: Any? get() = parentFragment ?: activity

    fun hasProfileId() = ::profileId.isInitialized

    fun isCurrentProfile(id: String) = hasProfileId() && id == profileId

    fun isUserVisible() = userVisible

    /**
     * Only becoming visible notifies the activity-scoped FragmentViewModel that the page change
     * completed; hiding just records the flag.
     */
    fun setUserVisible(visible: Boolean) {
        userVisible = visible
        if (visible) ViewModelProvider(requireActivity(), viewModelFactory)[FragmentViewModel::class.java].onPageChangeCompleted()
    }

    abstract fun updateUserVisible(visible: Boolean)

    fun isSimilarProfilesPending() = similarProfilesPending

    fun setSimilarProfilesPending(pending: Boolean) {
        similarProfilesPending = pending
    }

    /**
     * Looks up this profileId in the local dictionary; a null or empty result counts as none.
     * profileId must already be set, or this throws.
     */
    fun hasLocalSimilarProfiles() = !localZalveTiaDictionary.find(ProfileId(profileId)).isNullOrEmpty()

    fun appendSimilarProfilesSection() = setSimilarProfilesPending(false)

    /**
     * SectionList offers only size and get, so the list is copied index by index, sections named
     * ctaLayer are dropped and a new list is built. Example: [basic, ctaLayer, about] becomes
     * [basic, about].
     */
    fun removeCtaLayerSection() {
        val sections = sectionsAdapter.currentSections()
        sectionsAdapter.updateSections(SectionListFactory.create((0 until sections.size()).map { sections.get(it) }.filter { it.section != CTA_LAYER }))
    }

    fun trackSimilarProfiles(event: String, id: String, status: Status? = null) =
        similarProfilesTracking.trackEvent(event, currentProfileType, id, status)

    fun setActionResponseListener(listener: ActionStateListener<Resource<ActionResponse>>?) {
        actionResponseListener = listener
    }

    private var appbarCollapsed: Boolean? = null

    /**
     * Animates only when the requested state differs from the last one; the first call always
     * animates because the stored value starts as null. Calling with true twice expands or
     * collapses once.
     */
    fun setAppbarCollapsed(collapsed: Boolean) {
        if (appbarCollapsed != collapsed) binding.appBarLayout.setExpanded(!collapsed, true)
        appbarCollapsed = collapsed
    }

    override fun getProfileType() = currentProfileType

    override fun getScreenID() = SCREEN.PROFILE

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Prefers the parent fragment over the host context; stays null when neither implements
        // the interface, and every use is null-safe.
        fragmentListener = parentFragment as? OnFragmentInteractionListener ?: context as? OnFragmentInteractionListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Defaults to an empty string, so a missing id still counts as initialized.
            profileId = it.getString(ARG_PROFILE_ID, "")
            // A missing type arrives as an empty string, and valueOf throws
            // IllegalArgumentException for any name that isn't a constant.
            currentProfileType = ProfileTypeConstants.valueOf(it.getString(ARG_PROFILE_TYPE, ""))
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile_detail_v2, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The card and recycler come first because observed profiles go straight into them, and
        // the CTA manager needs binding.ctaView.
        setupProfileCard()
        setupObservers()
        initRelationshipViewManager()
        // Applies a visibility hint that was set before the view existed, since setUserVisibleHint
        // skips the update while binding is unset.
        updateUserVisible(userVisibleHint)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isBindingInitialized) updateUserVisible(isVisibleToUser)
    }

    open fun setupProfileCard() {
        binding.profileCard.bind(activity, getEventJourney(), this)
        binding.profileCard.profileCardActionListener = this
        // Started through the activity, so the album's result reaches the activity and not this
        // fragment's onActivityResult.
        binding.profileCard.openAlbumViewListener = { requireActivity().startActivityForResult(Intent(context, AlbumActivity::class.java).putExtras(it), ALBUM_REQUEST_CODE) }
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = sectionsAdapter
    }

    open fun setupObservers() {
        // The load is requested before the observers attach, then refreshProfile asks for fresh
        // data; observers are tied to the view lifecycle and stop when the view is destroyed.
        viewModel.loadProfile(profileId, getEventJourney())
        viewModel.getUiState().observe(viewLifecycleOwner) { it?.let(::handleState) }
        viewModel.getProfileLiveData().observe(viewLifecycleOwner) { resource -> resource?.data?.let(::showProfile) }
        viewModel.refreshProfile()
    }

    private fun showProfile(profile: Profile) {
        val first = this.profile == null
        this.profile = profile
        // a similar-profiles section already shown stays last when the profile comes again
        val similar = sectionsAdapter.currentSections().let { s -> (0 until s.size()).map(s::get) }.filter { it.section == SectionMapper.SIMILAR_PROFILES_SECTION }
        // New sections first, then any similar-profiles sections already shown. Example: a reload
        // with 5 sections while one similar section is shown gives 6 rows, the similar one last.
        sectionsAdapter.updateSections(SectionListFactory.create(profile.sections + similar))
        binding.profileCard.showProfile(profile, currentProfileType)
        // Scrolling and the host callback happen only on the first delivery; later reloads keep
        // the reader's scroll position.
        if (!first) return
        fragmentListener?.onBlurredPhotoReady(binding.root, profileId)
        val scrollToPrefs = positionListener as? IScrollToPrefs
        // A host that has preferences ready overrides the section requested in the arguments.
        val section = if (scrollToPrefs?.isPrefsAvailable() == true) PARTNER_PREFERENCES else arguments?.getString(ARG_SECTION)
        // Matches by prefix. Example: "partnerPreferences" matches
        // "partnerPreferencesComparisonWithDetailsv3" at index 3, so the list scrolls there and
        // pendingScrollPosition becomes 3. Index 0 is already on screen, and -1 (no section or no
        // match) leaves the position at 0.
        val position = profile.sections.indexOfFirst { section != null && it.section.startsWith(section) }
        if (position > 0) {
            pendingScrollPosition = position
            layoutManager.scrollToPositionWithOffset(position, 0)
        }
        // The host's loading state is cleared whether or not a scroll happened.
        scrollToPrefs?.setLoadingState(false)
    }

    /** Shows [message] instead of the sections; [ctaShown] keeps the relationship CTA under it. */
    private fun showState(@StringRes message: Int?, ctaShown: Boolean = true) {
        // Drops the move-to-next listener a previous unavailable state may have set, so no other
        // message inherits it.
        binding.tvProfileState.setOnClickListener(null)
        binding.tvProfileState.isVisible = message != null
        message?.let(binding.tvProfileState::setText)
        binding.contentLayout.isVisible = message == null
        binding.bottomContainer.isVisible = ctaShown
    }

    /**
     * The first four states swap the content for a message. Blocked and unavailable also hide the
     * CTA, while restricted and gated keep it. The Show states each trigger one action: showing
     * contact details or opening a screen with the state's extras.
     */
    open fun handleState(state: ProfileDetailState) {
        when (state) {
            ProfileLoadedState -> showState(null)
            ProfileUnavailableState -> {
                showState(R.string.profile_unavailable, false)
                // Tapping the message asks the host to move to the next profile; the hidden check
                // runs at once.
                binding.tvProfileState.setOnClickListener { (positionListener as? ICanMoveToNextPrev)?.moveToNext() }
                (positionListener as? ICheckProfileHiddenCallback)?.onHiddenCheck()
            }
            ProfileBlockedState -> showState(R.string.profile_blocked_viewer, false)
            is ProfileRestrictedState -> showState(R.string.profile_restricted)
            RvGatedState -> showState(R.string.profile_rv_gated)
            is ShowContactState -> relationshipViewManager?.onEvent(ViewContactDetail(profileId, whatsappCtaExperiment, false))
            is ShowUpgradeState -> startActivity(Intent(context, PaymentPlansActivity::class.java).apply { state.data?.forEach { putExtra(it.key, it.value) } })
            is ShowAddFamilyState -> startForRefresh(Intent(context, FamilyDetailActivity::class.java).apply { state.data.forEach { putExtra(it.key, it.value) } })
            is ShowAddPhotoState -> startForRefresh(MyPhotosIntentSelector().createIntent(requireContext()).apply { state.bundle?.forEach { putExtra(it.key, it.value) } })
            is ShowAddPhoneState -> startForRefresh(Intent(context, NewNumberVerificationActivity::class.java).apply { state.bundle?.forEach { putExtra(it.key, it.value) } })
            else -> return
        }
        // ProfileLoadedState stays current; every other handled state is cleared after its one
        // action.
        if (state !is ProfileLoadedState) viewModel.clearUiState()
    }

    private fun startForRefresh(intent: Intent) = startActivityForResult(intent, REFRESH_REQUEST_CODE)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reloads for any result code, including a cancelled screen.
        if (requestCode == REFRESH_REQUEST_CODE) viewModel.refreshProfile()
    }

    /** After an action succeeds the profile is fetched again, so the page shows where the relationship now stands. */
    open fun onActionResponse(actionResponse: Resource<ActionResponse>) {
        // Does nothing once onDestroyView has cleared the manager; the draft layer is offered only
        // when the settings repo allows the free layer.
        relationshipViewManager?.launchDraftIfConnected(DraftLaunchCondition(InjectorHolder.injector.draftSettingsRepo::canShowFree2FreeLayer), actionResponse, getEventJourney())
        if (actionResponse.status == Status.SUCCESS) viewModel.refreshProfile()
    }

    override fun onActionStateReceived(actionState: ProfileEffect): Boolean {
        // The host gets the first chance; true from it means the effect is consumed and nothing
        // else runs.
        if (fragmentListener?.onActionHandled(actionState, profileId) == true) return true
        // The card's upgrade (its mask, or a photo visible to premium members) opens the plans, as on the DR page.
        if (actionState is ShowProfileUpgradeState) {
            startActivity(Intent(context, PaymentPlansActivity::class.java).apply { actionState.data?.forEach { putExtra(it.key, it.value) } })
            return true
        }
        // Apart from the upgrade, only the similar-profiles request is handled here; other effects
        // return false so the caller handles them.
        if (actionState !is SimilarProfilesState) return false
        viewModel.loadZalveTiaData(ProfileId(profileId), true)
        return true
    }

    override fun showTooltip(anchor: View, profile: Profile, onShown: () -> Unit) = showExpiringTooltip(anchor, profile, onShown)

    /**
     * The CTA state channel is conflated, so only the latest state waits to be read. The manager
     * runs in the view lifecycle scope, sends action results to onActionResponse and must start
     * after binding exists.
     */
    private fun initRelationshipViewManager() {
        relationshipViewModel.updateProfileId(profileId, MetaKey(getEventJourney()))
        relationshipViewManager = ProfileDetailRelationshipViewManager(requireContext(), relationshipViewModel,
            AppPreferenceHelper.getInstance(requireContext()).gender, whatsappCtaExperiment, viewLifecycleOwner.lifecycleScope,
            Channel<CtaViewState>(Channel.CONFLATED), focUsecase, malePaStatusUsecase, this).apply {
            initEventJourney(getEventJourney())
            binding.ctaView.setupWithManager(this)
            setActionResponseListener(::onActionResponse)
            start()
        }
    }

    override fun onDestroyView() {
        relationshipViewManager?.stop()
        relationshipViewManager = null
        // The lazy layoutManager outlives the view and is reused in the next onCreateView; a
        // RecyclerView rejects a layout manager still attached to another one, so it is detached
        // here.
        binding.recyclerView.layoutManager = null
        super.onDestroyView()
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared after detaching so no callback reaches the old host.
        fragmentListener = null
    }

    /**
     * The host's hooks: the shared-element view once the first profile is shown, and a first look
     * at each card effect, where true means it handled it.
     */
    interface OnFragmentInteractionListener {
        fun onBlurredPhotoReady(sharedElement: View, profileId: String)

        fun onActionHandled(state: ProfileEffect, profileId: String): Boolean
    }

    interface ICanMoveToNextPrev {
        fun moveToNext()
    }

    /**
     * isPrefsAvailable makes showProfile open at partner preferences; setLoadingState(false) is
     * sent after the first profile's scroll.
     */
    interface IScrollToPrefs {
        fun isPrefsAvailable(): Boolean

        fun setLoadingState(scrollToPrefs: Boolean)
    }

    interface ICheckProfileHiddenCallback {
        fun onHiddenCheck()
    }

    companion object {
        /**
         * Callers that build the arguments must use these same keys. The two request codes tell a
         * refresh return apart from the album.
         */
        private const val ARG_PROFILE_ID = "param1"
        private const val ARG_PROFILE_TYPE = "param2"
        private const val ARG_SECTION = "action"
        private const val CTA_LAYER = "ctaLayer"
        private const val PARTNER_PREFERENCES = "partnerPreferences"
        private const val REFRESH_REQUEST_CODE = 481
        private const val ALBUM_REQUEST_CODE = 2026
    }
}
