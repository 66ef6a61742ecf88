/*
 * Shows one profile's detail page: a profile card above a RecyclerView of sections filled by a
 * delegate-based adapter. onCreate reads the profile id and type from the arguments. onCreateView
 * inflates the binding, injects dependencies and starts a loop that drains the relationship CTA
 * channel. onViewCreated sets up the card, observes the view model and starts the relationship
 * view manager. Profile data fills the card, sections and bottom padding, while view-model states
 * and manager effects open screens and dialogs or replace the page with hidden-member scenes,
 * which setUserVisibleHint shows once the page is visible.
 */
package com.zalvara.android.ui.profile.detail

import app.profile.viewmodel.ActionStateListener
import app.profile.viewmodel.ChatScreenState
import app.profile.viewmodel.MaskedLayerState
import com.zalvara.android.ui.inbox.expiring.util.showExpiringTooltip
import app.profile.viewmodel.ProfileEffect
import app.profile.viewmodel.ShowProfileUpgradeState
import adapter.AdapterDelegate
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Scene
import databinding.ContainerMaskBinding
import app.binding.FragmentDrV2Binding
import chat.ChatNavigator
import com.justadeveloper96.helpers.arch.Status
import com.patelshaadi.android.R
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.getMembershipType
import com.zalvara.android.data.preference.isMemberPremium
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.feature.phone_verify_gamification.usecase.MalePaStatus
import com.zalvara.android.model.relationship.ActionResponse
import com.zalvara.android.model.relationship.MetaKey
import com.zalvara.android.model.relationship.RelationshipStatus
import com.zalvara.android.model.relationship.ViewContactDetail
import com.zalvara.android.repo.profile.decorators.DECORATOR
import com.zalvara.android.tracking.metadata.SCREEN
import com.zalvara.android.ui.family_detail.FamilyDetailActivity
import com.zalvara.android.ui.horoscope.AddHoroscopeDetailActivity
import com.zalvara.android.ui.matches.BaseFragment
import com.zalvara.android.ui.number_verification.NewNumberVerificationActivity
import com.zalvara.android.ui.payment.pp1_plans.PaymentPlansActivity
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.ui.profile.detail.data.Section
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import com.zalvara.android.utils.PaymentUtils
import com.zalvara.android.utils.ZalvaraUtils
import com.zalvara.android.utils.tracking.snow_plow.TruVuNewTrackingCase
import delegates.AddHoroscopeItemDelegate
import delegates.ContactedItemDelegate
import delegates.FamilyDetailItemDelegate
import delegates.LifestyleItemDelegate
import delegates.LocationItemDelegate
import delegates.PartnerPreferenceDelegate
import delegates.LorreDorDelegate
import delegates.ProfileHeaderDelegate
import delegates.RequestsDelegate
import delegates.SectionsItemDelegate
import app.di3.InjectorHolder
import foc.FocUseCase
import gamification.eligibility.ContactBasedRequest
import gamification.eligibility.EligibleResult
import gamification.eligibility.GamificationChecker
import bindings.ImageLoadCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import malepa.MalePaStatusUseCase
import malepa.MalePaStatusRequest
import myphotos.MyPhotosIntentSelector
import popup.ProfileDetailPopup
import profilestate.SectionListFactory
import app.profile.detail.CompletedState
import app.profile.detail.ProfileUnavailableState
import profiledetail.HiddenMemberScene
import profiledetail.HiddenMoveScene
import app.profile.detail.RvGatedState
import app.profile.detail.ProfileDetailState
import app.profile.detail.ProfileDetailViewModel
import app.profile.detail.ShowAddAstroState
import app.profile.detail.ShowAddPhoneState
import app.profile.detail.ShowAddPhotoState
import app.profile.detail.ShowAstroPopupState
import app.profile.detail.ShowContactState
import app.profile.detail.ShowAddFamilyState
import app.profile.detail.ProfileBlockedState
import app.profile.detail.ProfileRestrictedState
import app.profile.detail.ShowUpgradeState
import app.profile.detail.ShowRequestState
import app.carousel.state.CtaViewState
import app.carousel.state.ObviTroViewModel
import relationship.scene.ProfileRelationshipViewManager
import requestdialog.RequestDialogHelper
import profilecard.ProfilePagerListener
import tooltip.updateRelationshipCta

/**
 * Open so subclasses can override the card setup, observation, action handling and manager setup;
 * the host activity or parent fragment must implement OnFragmentInteractionListener or onAttach
 * throws.
 */
open class BaseDRFragment2 : BaseFragment(), ActionStateListener<ProfileEffect>, ProfilePagerListener {

    /**
     * Not assigned in this class; trackProfileView reads it, so it must be set before the page
     * first becomes visible.
     */
    lateinit var truvuNewtackingCase: TruVuNewTrackingCase

    /**
     * Only records what updateUserVisible is given; setUserVisibleHint works from the framework's
     * userVisibleHint instead.
     */
    var isUserVisible = false
    /**
     * Built in onCreate and invoked from setupProfileCard; cleared in onDetach.
     */
    private var fragmentLoadCallback: ImageLoadCallback? = null

    private var moveToNextCallback: BaseDRFragment2.ICanMoveToNextPrev? = null

    /**
     * Set by showHiddenScene and showMoveScene; once true, each later visible hint shows the scene
     * again and notifies the parent again.
     */
    private var isFirstSceneShown = false
    private var isSecondSceneShown = false
    /**
     * Assigned in onAttach from the activity first, then the parent fragment; it gets the first
     * chance to handle each effect in onActionStateReceived.
     */
    private var fragmentListener: OnFragmentInteractionListener? = null
    /**
     * Reset to false in onCreateView so each new view gets the adapter once.
     */
    private var isAdapterAttached: Boolean = false
    lateinit var binding: FragmentDrV2Binding
    /**
     * A fresh LinearLayoutManager per view is made in onCreateView, and setupProfileCard installs
     * it, so onCreateView must run first.
     */
    lateinit var mLayoutManger: RecyclerView.LayoutManager
    /**
     * Built in initRelationshipViewManager and stopped in onDetach only if it was built.
     */
    private lateinit var relationshipViewManager: ProfileRelationshipViewManager
    /**
     * Only assigned when the attached context is an AppCompatActivity; the adapter, the section
     * delegate and the astro popup read it, so any of them throws
     * UninitializedPropertyAccessException otherwise.
     */
    private lateinit var parentActivity: AppCompatActivity
    /**
     * Not assigned in this class; initRelationshipViewManager gives it the profile id before
     * building the manager around it.
     */
    lateinit var relationshipViewModel: ObviTroViewModel

    lateinit var focUsecase: FocUseCase

    lateinit var malePaStatusUsecase: MalePaStatusUseCase

    lateinit var preferenceHelper: AppPreferenceHelper

    lateinit var whatsappCtaExperiment: ExperimentBucket

    lateinit var myPhotosIntentSelector: MyPhotosIntentSelector

    lateinit var allowProfileLorreDor: GamificationChecker

    /**
     * Null until observeProfile stores the first successful load; the scene methods do nothing
     * while it is null.
     */
    private var profile: Profile? = null
    // A page state that came before the profile its scenes need, applied again once the profile comes.
    private var stateBeforeProfile: ProfileDetailState? = null
    /**
     * Both are set in onCreate only when arguments exist; ProfileTypeConstants.valueOf throws
     * IllegalArgumentException if param2 is missing (the empty default) or not a constant name.
     */
    lateinit var profileId: String
    lateinit var currentProfileType: ProfileTypeConstants

    /**
     * Every action response from the relationship manager is passed here through onActionResponse;
     * cleared in onDetach.
     */
    var actionResponseCallback: ActionStateListener<Resource<ActionResponse>>? = null

    /**
     * Read once per view in onCreateView; only this class can change it.
     */
    var malePaStatus: MalePaStatus? = null
        private set

    /**
     * Not assigned in this class; it must be set before viewModel is first read.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to this fragment rather than its view, so it outlives view recreation; the decorator
     * is set only on the lazy's first evaluation.
     */
    val viewModel: ProfileDetailViewModel by lazy {
        viewModelFactory.let {
            val viewModel = ViewModelProvider(this, it)[ProfileDetailViewModel::class.java]
            viewModel.setDecorator(DECORATOR.PROFILE_PAGE_2)
            viewModel
        }
    }

    private val sections: List<Section> by lazy { ArrayList<Section>() }
    /**
     * Applied only when setupProfileCard runs, so setGuidelinePercent must be called before the
     * view is created to take effect.
     */
    private var guidelinePercent: Float = 0.03f

    /**
     * A result carrying any of these four codes triggers a profile refresh in onActivityResult.
     */
    private val horoscopeRequestCode = 463
    private val familyDetailRequestCode = 483
    private val phoneVerifyRequestCode = 482
    private val myPhotosRequestCode = 481

    /**
     * Cached per view and nulled in onCreateView, so the scenes are rebuilt against the new
     * binding instead of holding the old view's container.
     */
    private var hiddenPhotoSceneForView: HiddenMemberScene? = null
    private var hiddenMoveSceneForView: HiddenMoveScene? = null
    private var hiddenPreviewSceneForView: HiddenMemberScene? = null

    private val hiddenPhotoScene: HiddenMemberScene
        get() = hiddenPhotoSceneForView ?: run {
        // The scene is built on first use for each view and needs binding and currentProfileType
        // to be set by then. Its callback moves to the next profile through the parent fragment or
        // the activity.
        HiddenMemberScene(activity as Context, layoutInflater, binding.hiddenMemberScene, false, currentProfileType) {
            getMoveFromFragment()?.moveToNext()
        }.also { hiddenPhotoSceneForView = it }
    }

    private val hiddenMoveScene: HiddenMoveScene
        get() = hiddenMoveSceneForView ?: run {
        // Same lazy pattern as hiddenPhotoScene; showMoveScene binds it with the display name as
        // well as gender.
        HiddenMoveScene(activity as Context, layoutInflater, binding.hiddenMemberScene, false, currentProfileType) {
            getMoveFromFragment()?.moveToNext()
        }.also { hiddenMoveSceneForView = it }
    }

    private val hiddenPreviewScene: HiddenMemberScene
        get() = hiddenPreviewSceneForView ?: run {
        // Passes true and no callback, so this scene has nothing to move on to; only the blocked
        // state uses it.
        HiddenMemberScene(activity as Context, layoutInflater, binding.hiddenMemberScene, true, currentProfileType, null)
            .also { hiddenPreviewSceneForView = it }
    }

    private fun sectionsItemFromFragment(): AdapterDelegate<Section> {
        return SectionsItemDelegate(parentActivity, viewModel)
    }

    /**
     * Built on first access, so parentActivity and viewModel must be ready by then;
     * setupProfileCard reaches it through fragmentLoadCallback.
     */
    val adapter: ProfileSectionsAdapter by lazy {
        ProfileSectionsAdapter(
            listOf(
                ProfileHeaderDelegate(parentActivity),
                AddHoroscopeItemDelegate(parentActivity, viewModel),
                FamilyDetailItemDelegate(parentActivity, viewModel),
                ContactedItemDelegate(parentActivity, viewModel),
                PartnerPreferenceDelegate(parentActivity, viewModel) {
                    // Evaluated on each call against the latest loaded profile; before a load the
                    // request carries a null contact status, and only an EligibleResult counts as
                    // allowed.
                    allowProfileLorreDor.check(ContactBasedRequest(currentProfile?.contactStatus)) == EligibleResult
                },
                LifestyleItemDelegate(parentActivity, viewModel),
                LocationItemDelegate(parentActivity, viewModel),
                RequestsDelegate(viewModel),
                sectionsItemFromFragment(),
                LorreDorDelegate(parentActivity, viewModel) {
                    // Same eligibility rule as the partner preference delegate, so both sections
                    // follow one check.
                    allowProfileLorreDor.check(ContactBasedRequest(currentProfile?.contactStatus)) == EligibleResult
                }
            )
        )
    }

    /**
     * Rendezvous channel: each send from the manager suspends until the loop started in
     * onCreateView receives it, so CTA updates wait while no view loop is running.
     */
    private val relationshipActionFlow = Channel<CtaViewState>(Channel.RENDEZVOUS)

    /**
     * Lets outside callers check for a view binding before touching views.
     */
    fun isBindingInitialized() = ::binding.isInitialized


    /**
     * Compares both sides lowercased, so a stored "Male" gives MALE; every other value, including
     * empty, gives FEMALE.
     */
    private fun getGender() : GenderEnum {
        return if (preferenceHelper.getMemberInfo().gender.lowercase() == GenderEnum.MALE.toString().lowercase())
            GenderEnum.MALE
        else
            GenderEnum.FEMALE
    }

    /**
     * Premium gives 90dp, a membership type of exactly "Free" gives 75dp, and any other type also
     * gives 90dp; each is converted to pixels with the list's context.
     */
    private fun applyPremiumPadding() {
        if (preferenceHelper.isMemberPremium()) {
            binding.recyclerView.setPadding(0, 0, 0, ZalvaraUtils.convertDip2Pixels(binding.recyclerView.context, 90))
        } else if (preferenceHelper.getMembershipType() == "Free") {
            // if member is free
            binding.recyclerView.setPadding(0, 0, 0, ZalvaraUtils.convertDip2Pixels(binding.recyclerView.context, 75))
        } else {
            binding.recyclerView.setPadding(0, 0, 0, ZalvaraUtils.convertDip2Pixels(binding.recyclerView.context, 90))
        }
    }

    /**
     * Contact statuses fall into three groups matched against lowercased enum strings, so the
     * status must arrive lowercase. Contacted statuses hide hiddenCta and pad 115dp, not contacted
     * or filtered statuses hide it and use the membership padding, and any other value shows it
     * with 115dp. For example, the lowercased MEMBER_CONTACTED gives hidden CTA and 115dp.
     */
    private fun updateBottomPadding(it: Profile) {
        if (it.relationshipActions.contactStatus == RelationshipStatus.PROFILE_CONTACTED.toString().lowercase() ||
            it.relationshipActions.contactStatus == RelationshipStatus.MEMBER_CONTACTED.toString().lowercase() ||
            it.relationshipActions.contactStatus == RelationshipStatus.MEMBER_FILTERED_CONTACTED.toString().lowercase() ||
            it.relationshipActions.contactStatus == RelationshipStatus.MEMBER_CONTACTED_TODAY.toString()
                .lowercase()
        ) {
            binding.hiddenCta.visibility = View.GONE
            binding.recyclerView.setPadding(
                0, 0, 0,
                ZalvaraUtils.convertDip2Pixels(binding.recyclerView.context, 115)
            )
        } else if (it.relationshipActions.contactStatus == RelationshipStatus.NOT_CONTACTED.toString()
                .lowercase() ||
            it.relationshipActions.contactStatus == RelationshipStatus.MEMBER_FILTERED.toString()
                .lowercase()
        ) {
            binding.hiddenCta.visibility = View.GONE
            applyPremiumPadding()
        } else {
            binding.hiddenCta.visibility = View.VISIBLE
            binding.recyclerView.setPadding(
                0, 0, 0,
                ZalvaraUtils.convertDip2Pixels(binding.recyclerView.context, 115)
            )
        }
    }

    /**
     * An 8dp inset is used whenever the CTA area is removed, so the list no longer keeps room for
     * it.
     */
    private fun resetBottomPadding() {
        binding.recyclerView.setPadding(0, 0, 0, ZalvaraUtils.convertDip2Pixels(binding.recyclerView.context, 8))
    }

    /**
     * Only a SUCCESS with data changes the page; loading and error results leave the previous
     * content as it is. The profile is stored first so the justJoined read and the adapter's
     * eligibility lambdas see the new data.
     */
    private fun observeProfile(it: Resource<Profile>) {
        val data = it.data
        if (data != null && it.status == Status.SUCCESS) {
            setProfile(data)
            binding.justJoined = currentProfile?.relationshipActions?.just_joined ?: false
            binding.membershipTag = data.account.membershipTag
            binding.borderType = data.other.borderType
            binding.profileCard.setProfile(data)
            adapter.updateSections(SectionListFactory.create(data.sections))

            updateBottomPadding(data)
            // Runs last because the scenes need profile.basic; the stored state is cleared before
            // the call so a later successful load does not replay it again.
            stateBeforeProfile?.let { stateBeforeProfile = null; handleRelationshipState(it) }
        }
    }

    /**
     * Called from onViewCreated after setupProfileCard, so the card and adapter exist before any
     * data arrives.
     */
    @SuppressLint("FragmentLiveDataObserve")
    open fun observeViewModel() {
        // The load is requested before observing. Observers use the view's lifecycle, so each
        // view has its own observers.
        viewModel.loadProfile(profileId, getEventJourney())
        viewModel.getProfileLiveData().observe(viewLifecycleOwner, Observer {
            if (it != null) {
                observeProfile(it)
            }
        })

        // Null values are skipped; handleRelationshipState ends every state with
        // viewModel.clearUiState.
        viewModel.getUiState().observe(viewLifecycleOwner, Observer {
            if (it != null) {
                handleRelationshipState(it)
            }
        })
    }

    /**
     * Forwards each response from the relationship manager to the optional outside callback.
     */
    open fun onActionResponse(actionResponse: Resource<ActionResponse>) {
        actionResponseCallback?.onActionStateReceived(actionResponse)

        ZalvaraUtils.showLog("BaseDRFragm3", "testing")
    }

    /**
     * The flag is reset for each new view, so the adapter is assigned to each view's RecyclerView
     * at most once. onSuccess and onError may both call this.
     */
    private fun attachAdapterOnce() {
        if (!isAdapterAttached){
            isAdapterAttached = true
            binding.recyclerView.adapter = adapter
        }
    }


    /**
     * The image height is set only while attached to an activity, and a tap on the single photo is
     * routed to the photo action button. The load callback fires at the end of setup, so the
     * adapter is attached and the listener told right after the card is initialized.
     */
    open fun setupProfileCard() {
        binding.profileCard.binding.guideline.setGuidelinePercent(this.guidelinePercent)

        activity?.let {
            binding.profileCard.setImageHeight(ZalvaraUtils.getCardViewImgHeight(it))
        }

        binding.profileCard.profileCardActionListener = this
        binding.profileCard.initialize(activity, getEventJourney(), this)

        binding.recyclerView.layoutManager = mLayoutManger

        binding.profileCard.binding.imageViewSinglePhoto.setOnClickListener {
            binding.profileCard.binding.photoActionButton.performClick()
        }

        fragmentLoadCallback?.onSuccess()
    }


    /**
     * Parent fragment takes precedence over the activity; null when neither implements the
     * callback.
     */
    private fun getParentCallback(): ICheckProfileHiddenCallback? {
        if (parentFragment is ICheckProfileHiddenCallback) return (parentFragment as ICheckProfileHiddenCallback)
        else if (activity is ICheckProfileHiddenCallback) return (activity as ICheckProfileHiddenCallback)

        return null
    }

    /**
     * Same lookup order as getParentCallback; the hidden scenes use it to advance to the next
     * profile.
     */
    private fun getMoveFromFragment(): ICanMoveToNextPrev? {
        if (parentFragment is ICanMoveToNextPrev) return (parentFragment as ICanMoveToNextPrev)
        else if (activity is ICanMoveToNextPrev) return (activity as ICanMoveToNextPrev)

        return null
    }

    /**
     * While no profile is loaded, only unavailable, restricted and blocked states are kept for
     * replay, and a later state of another kind clears it. For example, a ProfileRestrictedState
     * that arrives early does nothing in showMoveScene because profile is null, then
     * observeProfile replays it after the load.
     */
    protected fun handleRelationshipState(viewState: ProfileDetailState) {
        if (profile == null) stateBeforeProfile =
            viewState.takeIf { it == ProfileUnavailableState || it is ProfileRestrictedState || it == ProfileBlockedState }
        when (viewState) {
            is ShowAstroPopupState -> {
                ProfileDetailPopup(parentActivity, viewState.horoscope, viewState.userName).show()
            }

            is ShowAddAstroState -> {
                val intent = Intent(context, AddHoroscopeDetailActivity::class.java)
                // Each map entry becomes a string extra for the horoscope screen; the result comes
                // back through onActivityResult.
                viewState.data.forEach { (s, s2) -> intent.putExtra(s, s2) }
                startActivityForResult(intent, horoscopeRequestCode)
            }

            is ShowUpgradeState -> {
                // The view type becomes the referral button label only when isCta is true.
                openPaymentPlans(viewState.data, viewState.isCta, viewState.viewType)
            }

            is ShowAddFamilyState -> {
                val intent = Intent(context, FamilyDetailActivity::class.java)
                viewState.data.forEach { (s, s2) -> intent.putExtra(s, s2) }
                startActivityForResult(intent, familyDetailRequestCode)
            }

            is ShowContactState -> {
                // Passes the current profile id to the manager, which handles the contact detail
                // flow.
                relationshipViewManager.onEvent(
                    ViewContactDetail(profileId, whatsappCtaExperiment, false)
                )
            }

            // Replaces the card and list with the hidden photo scene and removes the CTA area and
            // its padding.
            ProfileUnavailableState -> {
                showHiddenScene()
                resetBottomPadding()
                binding.ctaContainer.visibility = View.GONE
            }

            is ProfileRestrictedState -> {
                showMoveScene()
                resetBottomPadding()
                binding.ctaContainer.visibility = View.GONE
            }

            // Only binds the preview scene and hides the card and list; unlike the two cases above
            // it does not reset padding, hide the CTA container or call show.
            ProfileBlockedState -> setProfileHeightFromPremiumState()

            CompletedState -> {
                // Item index 0 sends photoRequest and 1 sends phoneRequest; any other index does
                // nothing.
                AlertDialog.Builder(requireContext()).apply {
                    setItems(R.array.profile_page_request_photo_phone_array
                    ) { _, which: Int ->
                        when (which){
                            0-> viewModel.onAction("photoRequest")

                            1-> viewModel.onAction("phoneRequest")
                        }
                    }
                }.show()
            }

            is ShowAddPhoneState -> {
                val intent = Intent(activity, NewNumberVerificationActivity::class.java)
                // Each bundle value is passed as an Int extra to the verification screen.
                viewState.bundle?.forEach { (s, i) -> intent.putExtra(s, i.toInt()) }
                startActivityForResult(intent, phoneVerifyRequestCode)
            }

            is ShowAddPhotoState -> {
                // The selector decides which photos screen to open; its result also triggers a
                // refresh.
                val intent = myPhotosIntentSelector.createIntent(requireContext())

                viewState.bundle?.forEach { (s, i) -> intent.putExtra(s, i) }
                startActivityForResult(intent, myPhotosRequestCode)
            }
            is ShowRequestState -> activity?.let {
                RequestDialogHelper.show(
                    it,
                    viewState
                )
            }
            // hide cta layer
            RvGatedState -> {
                resetBottomPadding()
                binding.ctaContainer.visibility = View.GONE
            }
            else -> {
            }
        }
        // Runs for every state, including those that fall into the empty else branch.
        viewModel.clearUiState()
    }

    /**
     * The listener gets first refusal, and if it returns true nothing else happens. Otherwise the
     * three known effects are handled here and true is returned, and any other effect returns
     * false. For example, a ChatScreenState the listener rejects opens the chat and returns true.
     */
    override fun onActionStateReceived(state: ProfileEffect): Boolean {
        var status = fragmentListener?.onActionStateReceived2(state, profileId) ?: false

        if (!status) {
            status = true
            when (state) {
                is MaskedLayerState -> {
                    showHiddenOverlay(state.data)
                    resetBottomPadding()
                    binding.ctaContainer.visibility = View.GONE
                }
                is ShowProfileUpgradeState -> {
                    openPaymentPlans(state.data, false, "")
                }
                is ChatScreenState -> {
                    ChatNavigator.openChat(requireActivity(), state.data, false)
                }
                else -> {
                    status = false
                }
            }
            return status
        } else {
            return status
        }
    }

    /**
     * Delegates to the shared expiring tooltip helper.
     */
    override fun showTooltip(view: View, profile: Profile, onSuccess: () -> Unit) = showExpiringTooltip(view, profile, onSuccess)

    /**
     * Does nothing unless both the profile and its basic data are present.
     */
    private fun showMoveScene() {
        profile?.let { profile ->
            profile.basic?.let {
                binding.profileCard.visibility = View.GONE
                binding.recyclerView.visibility = View.GONE
                binding.hiddenMemberScene.visibility = View.VISIBLE
                hiddenMoveScene.bind(GenderEnum.getEnum(it.isMale), it.displayName)
                // This flag lets setUserVisibleHint show the move scene and notify the parent once
                // the page becomes visible; a page already visible shows it now.
                isSecondSceneShown = true
                if (userVisibleHint) { hiddenMoveScene.show(); getParentCallback()?.onProfileHidden() }
            }

        }
    }

    /**
     * Scene.enter removes the overlay's existing children before adding the new mask, so repeated
     * masked states replace the mask rather than stack it.
     */
    private fun showHiddenOverlay(data: Map<String, String>) {
        binding.hiddenOverlay.visibility = View.VISIBLE
        val cm = ContainerMaskBinding.inflate(LayoutInflater.from(context), binding.hiddenOverlay, false)
        cm.setViewModel(viewModel)
        cm.data = data
        cm.root.setOnClickListener { onOverlayClick(cm, it) }
        Scene(binding.hiddenOverlay, cm.root).enter()

    }

    /**
     * A tap on the mask only reveals its mask view.
     */
    private fun onOverlayClick(view: ContainerMaskBinding, v: View) {
        view.viewMask.visibility = View.VISIBLE

    }

    private fun showHiddenScene() {
        profile?.let { profile ->
            profile.basic?.let {
                binding.profileCard.visibility = View.GONE
                binding.recyclerView.visibility = View.GONE
                binding.hiddenMemberScene.visibility = View.VISIBLE
                hiddenPhotoScene.bind(GenderEnum.getEnum(it.isMale))
                // Like isSecondSceneShown, this defers showing the scene and the parent
                // notification until the page is visible; a page already visible shows it now.
                isFirstSceneShown = true
                if (userVisibleHint) { hiddenPhotoScene.show(); getParentCallback()?.onProfileHidden() }
            }

        }
    }

    /**
     * Every map entry becomes an extra. When flag is true, a payment referral built from the event
     * journey is added with the given label. It starts without a request code, so returning does
     * not refresh the profile.
     */
    private fun openPaymentPlans(data: Map<String, String>?, flag: Boolean, referral: String) {
        val intent = Intent(context, PaymentPlansActivity::class.java)
        data?.forEach { intent.putExtra(it.key, it.value) }

        if (flag) {
            intent.putExtra("payment_referral", PaymentUtils.getPaymentReferralModel(getEventJourney()).apply { eventLocButton = referral })
        }

        startActivity(intent)
    }

    /**
     * Read-only view of the loaded profile; null before the first successful load.
     */
    val currentProfile: Profile?
        get() = profile

    val profileDisplayName: String?
        get() = profile?.basic?.displayName


    /**
     * Stores the profile without touching any view; observeProfile does the UI work after calling
     * it.
     */
    fun setProfile(profile: Profile?) {
        this.profile = profile
    }

    fun setMoveToNextCallback(callback: ICanMoveToNextPrev?) {
        moveToNextCallback = callback
    }

    /**
     * Takes effect at the next setupProfileCard.
     */
    fun setGuidelinePercent(percent: Float) {
        guidelinePercent = percent
    }

    /**
     * Only records the flag; subclasses may override to react to visibility changes.
     */
    open fun updateUserVisible(visible: Boolean) {
        if (isUserVisible != visible) {
            isUserVisible = visible
        }
    }

    /**
     * The listener is looked up on the context first, then the parent fragment, and a missing
     * listener throws RuntimeException so the fragment cannot run without a host.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is AppCompatActivity) {
            parentActivity = context
        }
        if (context is OnFragmentInteractionListener) {
            fragmentListener = context
        } else if (parentFragment is OnFragmentInteractionListener) {
            fragmentListener = parentFragment as OnFragmentInteractionListener
        } else {
            throw RuntimeException("$context must implement OnFragmentInteractionListener")
        }
    }

    /**
     * Refreshes on any result code, including a cancelled one, for the four request codes, and
     * only when arguments set the profile type.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if ((requestCode == horoscopeRequestCode || requestCode == familyDetailRequestCode || requestCode == phoneVerifyRequestCode || requestCode == myPhotosRequestCode) && ::currentProfileType.isInitialized) {
            viewModel.refreshProfile()
        }
    }

    /**
     * Without arguments, profileId and currentProfileType stay unset, so hasProfileId is false and
     * visibility handling is skipped.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            val param1 = it.getString(ARG_PARAM1, "")
            profileId = param1

            val paramProfileType = it.getString(ARG_PARAM2, "")
            currentProfileType = ProfileTypeConstants.valueOf(paramProfileType)
        }

        // Success and error do the same work: report the photo view to the listener and attach the
        // adapter. Both read the binding, which holds because setupProfileCard calls them after
        // the view exists.
        fragmentLoadCallback = object : ImageLoadCallback {
            override fun onSuccess() {
                fragmentListener?.onPhotoRequestDone(binding.profileCard.binding.imageViewSinglePhoto, profileId)
                attachAdapterOnce()
            }

            override fun onError() {
                fragmentListener?.onPhotoRequestDone(binding.profileCard.binding.imageViewSinglePhoto, profileId)
                attachAdapterOnce()
            }

        }

    }

    /**
     * Per-view state is reset before anything can build scenes or attach the adapter, and
     * injection runs before malePaStatusUsecase is read.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        binding = FragmentDrV2Binding.inflate(inflater, container, false)
        isAdapterAttached = false
        hiddenPhotoSceneForView = null
        hiddenMoveSceneForView = null
        hiddenPreviewSceneForView = null
        this.mLayoutManger = LinearLayoutManager(this.context)

        injectDependencies()
        malePaStatus = malePaStatusUsecase.getMalePaStatus(MalePaStatusRequest)
        // The loop runs on the view's lifecycle scope with Main.immediate, so each CTA state
        // updates the views on the main thread and the loop ends when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main.immediate) {
            for (viewStateRelationCTA in relationshipActionFlow) {
                updateRelationshipCta(this@BaseDRFragment2, viewStateRelationCTA)
            }
        }
        return binding.root
    }

    /**
     * Called on every visible hint, so the events are sent each time the page becomes visible; the
     * daily recommendation event is skipped when the new profile detail tracking is enabled.
     */
    private fun trackProfileView() {
        if (currentProfileType == ProfileTypeConstants.search_by_id && true) {
            viewModel.onEvent("profile_view_shid_search")
        }

        if (currentProfileType == ProfileTypeConstants.daily_recommendations && !truvuNewtackingCase.isNewProfileDetailTrackingEnabled() && true) {
            viewModel.onEvent("profile_view_dr")
        }
    }

    /**
     * Binds the preview scene without calling show, unlike the hidden and move scene methods.
     */
    private fun setProfileHeightFromPremiumState() {
        profile?.let { profile ->
            profile.basic?.let {
                binding.profileCard.visibility = View.GONE
                binding.recyclerView.visibility = View.GONE
                binding.hiddenMemberScene.visibility = View.VISIBLE
                hiddenPreviewScene.bind(GenderEnum.getEnum(it.isMale))
            }

        }
    }

    override fun onDetach() {
        super.onDetach()
        fragmentLoadCallback = null
        fragmentListener = null
        // relationshipViewManager is assigned in onViewCreated, which may never have run.
        if (::relationshipViewManager.isInitialized) relationshipViewManager.stop()
        actionResponseCallback = null

    }

    /**
     * The order matters: the card is set up first (attaching the adapter), observation starts
     * next, the manager needs binding.obviTro, and the visibility hint is replayed last so scenes
     * and tracking apply to the current visibility.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupProfileCard()
        observeViewModel()
        initRelationshipViewManager()
        setUserVisibleHint(userVisibleHint)
    }

    /**
     * A call before onCreate has set the profile id does nothing. With both scene flags set, the
     * parent is notified twice.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        if (hasProfileId() && isVisibleToUser) {
            if (isFirstSceneShown) {
                hiddenPhotoScene.show()

                getParentCallback()?.let { it.onProfileHidden() }
            }
            if (isSecondSceneShown) {
                hiddenMoveScene.show()

                getParentCallback()?.let { it.onProfileHidden() }
            }

            trackProfileView()
        }
    }

    /**
     * Throws UninitializedPropertyAccessException if the arguments did not supply a type.
     */
    override fun getProfileType(): ProfileTypeConstants = currentProfileType

    override fun getScreenID(): SCREEN = SCREEN.PROFILE

    /**
     * Implemented by the host; onActionStateReceived2 returning true means the host handled the
     * effect and this fragment does nothing more.
     */
    interface OnFragmentInteractionListener {
        fun onPhotoRequestDone(profileView: View, profileId: String)

        fun onActionStateReceived2(state: ProfileEffect, id: String): Boolean
    }

    /**
     * param1 holds the profile id and param2 a ProfileTypeConstants name.
     */
    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"
    }

    /**
     * Fills this fragment's injected members through the global injector; onCreateView calls it
     * before reading malePaStatusUsecase.
     */
    protected fun injectDependencies() = InjectorHolder.injector.inject(this)

    /**
     * Looked up on the parent fragment, then the activity, by getMoveFromFragment.
     */
    interface ICanMoveToNextPrev {
        fun moveToNext()
    }

    /**
     * Notified whenever a hidden or move scene is shown on a visible page.
     */
    interface ICheckProfileHiddenCallback {
        fun onProfileHidden()
    }

    fun hasProfileId() = ::profileId.isInitialized

    /**
     * Needs profileId, so it must run after onCreate. The manager is handed the CTA channel, whose
     * sends reach the loop started in onCreateView. The response listener is set before start so
     * no response is missed.
     */
    open fun initRelationshipViewManager() {
        relationshipViewModel.updateProfileId(profileId, MetaKey(getEventJourney()))

        relationshipViewManager = ProfileRelationshipViewManager(
            requireContext(),
            relationshipViewModel,
            getGender(),
            whatsappCtaExperiment,
            viewLifecycleOwner.lifecycleScope,
            relationshipActionFlow,
            focUsecase,
            malePaStatusUsecase,
            this
        )

        relationshipViewManager.initEventJourney(getEventJourney())

        binding.obviTro.setupWithManager(relationshipViewManager)
        relationshipViewManager.setActionResponseListener { actionResponse ->
            onActionResponse(actionResponse)
        }

        relationshipViewManager.start()
    }

}
