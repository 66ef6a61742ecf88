/*
 * Shows received interests as a swipeable card stack driven by StackInboxViewModel. onCreate
 * injects the lateinit fields and builds the view model. onViewCreated wires the adapter's
 * callbacks and makes the adapter the layout manager's listener. It then starts collecting view
 * states into render and only after that calls start. Answers flow from swipes or card buttons
 * into acceptProfile, declineProfile and checkForPremiumPitch. render turns each posted state into
 * header text, the card list, empty text, sheets, tooltips or a jump to another invitations
 * sub-tab.
 */
package com.zalvara.android.ui.inbox.stack

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.di3.InjectorHolder
import app.profile.detail.ProfileDetailIntentFactory
import app.rating.AppRatingLauncher
import com.patelshaadi.android.R
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import com.yuyakaido.android.cardstackview.CardStackView
import com.yuyakaido.android.cardstackview.Direction
import com.yuyakaido.android.cardstackview.SwipeAnimationSetting
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.tracking.metadata.SCREEN
import com.zalvara.android.tracking.metadata.TAB
import com.zalvara.android.ui.app_rating.AppRatingEvent
import com.zalvara.android.ui.inbox.expiring.ExpiringInterestCase
import com.zalvara.android.ui.inbox.expiring.ExpiringInterestUseCase
import com.zalvara.android.ui.inbox.expiring.layers.ExpiringInterestCoachMarkBottomSheet
import com.zalvara.android.ui.inbox.expiring.util.showExpiringTooltip
import com.zalvara.android.ui.inbox.received.revamp.sorting.InboxFilterAndSortKibanaTracking
import com.zalvara.android.ui.inbox.refine.InboxRefineBottomSheet
import com.zalvara.android.ui.inbox.stack.StackInboxViewModel.RefineType
import com.zalvara.android.ui.inbox.stack.StackInboxViewState.*
import com.zalvara.android.ui.inbox.stack.adapter.ICanProvideCardStatus
import com.zalvara.android.ui.inbox.stack.adapter.ICanProvideEventJourney
import com.zalvara.android.ui.inbox.stack.adapter.ICanProvideTopPosition
import com.zalvara.android.ui.inbox.stack.adapter.StackInboxAdapterV3
import com.zalvara.android.ui.inbox.stack.adapter.StackProfileViewHolder
import com.zalvara.android.ui.inbox.stack.premiumpitch.FirstAcceptPremiumPitchForStack
import com.zalvara.android.ui.inbox.trackings.InboxReceivedFiltersTracking
import com.zalvara.android.ui.inbox.trackings.InboxReceivedFiltersTracking.Events
import com.zalvara.android.ui.matches.BaseFragment
import com.zalvara.android.ui.matches.revamp.ProfileListContainerFragment
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import com.zalvara.android.ui.relationship.views.PremiumPitchType
import com.zalvara.android.utils.PaymentUtils
import com.zalvara.android.utils.ZalvaraUtils
import com.zalvara.android.utils.constants.AppConstants
import com.zalvara.android.utils.tool_tip.BalloonUtils
import com.zalvara.android.utils.tracking.ProjectTracking
import com.zalvara.android.utils.tracking.snow_plow.SnowPlowKafkaTracker
import inboxcases.InboxSortingCase
import inboxcases.InboxStackPremiumPitchCase
import inboxcases.InboxTabPositionUseCase
import invitation.NewInvitationRedirectionCase
import items.DisplayableItem
import kotlinx.coroutines.launch
import profile.detail.source.ProfileLoader
import viewcontact.ViewContactViewModel

/**
 * The received interests as a stack of cards: a swipe right or the card's accept answers the top
 * one, a swipe left or decline turns it down; the header counts those left and offers the refine sheet.
 */
class StackInboxFragment : BaseFragment(), ICanProvideEventJourney, ICanProvideTopPosition, ICanProvideCardStatus {

    /**
     * onCreate calls the injector on this fragment before anything else reads these fields. Being
     * lateinit, a read before they are set throws UninitializedPropertyAccessException.
     */
    lateinit var premiumPitchType: PremiumPitchType
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var preferenceHelper: AppPreferenceHelper
    lateinit var viewContactViewModel: ViewContactViewModel
    lateinit var appRatingLauncher: AppRatingLauncher
    lateinit var sortScreenTracking: InboxFilterAndSortKibanaTracking
    lateinit var quickResponseExperiment: ExperimentBucket
    lateinit var inboxTabPositionUseCase: InboxTabPositionUseCase
    lateinit var projectTracking: ProjectTracking
    lateinit var kafkaTracker: SnowPlowKafkaTracker
    lateinit var expiringUICase: ExpiringInterestCase
    lateinit var profileDetailsIntentHandler: ProfileDetailIntentFactory
    lateinit var filterTracking: InboxReceivedFiltersTracking
    lateinit var inboxStackPremiumPitchCase: InboxStackPremiumPitchCase
    lateinit var newInvitationNotificationRedirectionCase: NewInvitationRedirectionCase
    lateinit var iPreferenceHelper: IPreferenceHelper
    lateinit var inboxSortingCase: InboxSortingCase
    lateinit var declineButtonTitleBucket: ExperimentBucket
    lateinit var quickResponseMessageStateWithWhiteUIBucket: ExperimentBucket
    lateinit var profileDecorator: ProfileLoader
    lateinit var expiringInterestCase: ExpiringInterestCase
    lateinit var expiringInterestUseCase: ExpiringInterestUseCase

    /**
     * viewModel is set in onCreate, the other three in onViewCreated. getTopPosition, getCardState
     * and the adapter's callbacks read layoutManager, so they need the view to have been created
     * first.
     */
    private lateinit var viewModel: StackInboxViewModel
    private lateinit var adapter: StackInboxAdapterV3
    private lateinit var cardStack: CardStackView
    private lateinit var layoutManager: CardStackLayoutManager

    override fun getScreenID() = SCREEN.LISTING

    override fun getTabID() = TAB.INVITATIONS

    override fun getProfileType() = ProfileTypeConstants.received_inbox

    override fun provideEventJourney() = getEventJourney()

    /**
     * The adapter index of the card now on top; it moves up by one each time a card leaves the
     * stack.
     */
    override fun getTopPosition() = layoutManager.topPosition

    override fun getCardState() = layoutManager.cardStackState

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        InjectorHolder.injector.inject(this)
        // The view model is scoped to this fragment, so a fragment recreated after a configuration
        // change gets the same instance and its state back.
        viewModel = ViewModelProvider(this, viewModelFactory)[StackInboxViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_stack_inbox_container, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callbacks, in the adapter's order, are as follows. The first reports a position plus
        // one, so 0 becomes 1. The next two answer by accept and decline. The CTA pairs either
        // move the top card or move a named card through swipeAnswered. The last passes an (id,
        // action) pair to checkForPremiumPitch with the current top position and no suppression.
        adapter = StackInboxAdapterV3(
            { position, _ -> viewModel.setCurrentPosition(position + 1) },
            { item, source -> answer(item, source, true) },
            { item, source -> answer(item, source, false) },
            { answerTop(Direction.Right) },
            { id, suppressPitch -> swipeAnswered(id, Direction.Right, suppressPitch) },
            { answerTop(Direction.Left) },
            { id, suppressPitch -> swipeAnswered(id, Direction.Left, suppressPitch) },
            ::openProfile,
            declineButtonTitleBucket,
            { _, source -> ZalvaraUtils.showPaymentActivityGCM(requireActivity(), source, null, PaymentUtils.getPaymentReferralModel(getEventJourney())) },
            this, this, requireActivity() as AppCompatActivity, this, profileDecorator,
            Pair({ swipe(Direction.Left) }, { swipe(Direction.Left) }),
            { (id, action) -> viewModel.checkForPremiumPitch(id, layoutManager.topPosition, action, false) }
        )
        // The adapter is passed as the layout manager's CardStackListener, so swipe and card
        // events are delivered to it.
        layoutManager = CardStackLayoutManager(requireContext(), adapter)
        cardStack = view.findViewById(R.id.card_stack_view)
        cardStack.layoutManager = layoutManager
        cardStack.adapter = adapter
        // The button only sends an action. The sheet itself opens only when render receives
        // ShowFilters or ShowFiltersAndSort.
        view.findViewById<View>(R.id.btn_refine).setOnClickListener { viewModel.setAction(StackInboxViewModel.Actions.OpenFilterAction) }
        // Collection stops when the view is destroyed. lifecycleScope launches on the main
        // dispatcher's immediate mode, so the collector is already subscribed when start() below
        // posts its first states.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.subscribeToStackViewState().collect(::render) }
        viewModel.start()
        // The coach mark needs both the expiring UI and the use case's consent.
        if (expiringUICase.showUIForExpiring() && expiringInterestUseCase.canShowExpiringCoachmark()) showExpiringCoachMark()
    }

    /** The expiring-interest coach mark with the configured expiry days (none without the config), its showing tracked; once dismissed it is marked shown and the tooltips follow. */
    private fun showExpiringCoachMark() = viewLifecycleOwner.lifecycleScope.launch {
        // A failing config call or a null expiryDays ends the launch here, and no coach mark is
        // shown.
        val days = runCatching { expiringInterestUseCase.getConfig().expiryDays }.getOrNull() ?: return@launch
        ExpiringInterestCoachMarkBottomSheet.launch({
            expiringInterestUseCase.updateExpiringCoachMarkShown()
            viewModel.showTooltips()
        }, childFragmentManager, days)
        // Runs as soon as the sheet has been launched, without waiting for it to be dismissed.
        expiringInterestUseCase.updateCouchMarkShown()
    }

    private fun render(state: StackInboxViewState) {
        // A state that arrives while there is no view is dropped.
        val view = view ?: return
        val header = view.findViewById<TextView>(R.id.tv_header)
        val progress = view.findViewById<View>(R.id.progress)
        val empty = view.findViewById<TextView>(R.id.tv_empty)
        when (state) {
            // Loading and the shimmer both use the same progress view.
            LoadingState, ShowShimmer -> progress.visibility = View.VISIBLE
            HideShimmer -> progress.visibility = View.GONE
            ActionAcceptState -> appRatingLauncher.launch(AppRatingEvent.Accept)
            ShowHeader -> header.visibility = View.VISIBLE
            HideHeader -> header.visibility = View.GONE
            is LoadProfileState -> {
                // Showing a list undoes showEmpty by hiding the empty text and showing the stack
                // again.
                empty.visibility = View.GONE
                cardStack.visibility = View.VISIBLE
                adapter.submitList(state.list)
            }
            is CountChangeState -> header.text = resources.getQuantityString(R.plurals.stack_inbox_count, state.count, state.count)
            is EmptyRefineCase -> showEmpty(state.refineType.toEmptyRefineStackHeroText())
            is ExhaustedRefineCase -> showEmpty(state.refineType.toEmptyRefineStackHeroText())
            is EmptyProfileList -> showEmpty(state.status.getEmptyStackTextPair().first)
            is EmptyProfileListNow -> {
                // The empty text is shown first, then the jump to another sub-tab. Only then is
                // the view model told the automatic redirect is done, even when redirect opened
                // nothing.
                showEmpty(state.status.getEmptyStackTextPair().first)
                redirect(state.status)
                viewModel.onAutoRedirectForEmptyStateComplete()
            }
            is ShowFilters -> showRefine(state.types, state.selected) { StackInboxViewModel.Actions.Refine(it) }
            is ShowFiltersAndSort -> showRefine(
                if (state.selected == RefineType.filtered) listOf(RefineType.filtered) else listOf(RefineType.premium, RefineType.preferred),
                state.selected) { StackInboxViewModel.Actions.RefineAndSort(it, state.sort) }
            is ShowFirstPremiumPitchBottomSheet -> state.profile?.let {
                // Runs only for a non-null profile. The sheet goes into the child fragment manager
                // with the payment referral built from the event journey.
                FirstAcceptPremiumPitchForStack.getInstance(PaymentUtils.getPaymentReferralModel(getEventJourney()), it.displayName,
                    it.gender.name, "inbox_stack_first_accept", it.imagePath, it.id).show(childFragmentManager, null)
            }
            is ErrorState -> onError(state.message)
            // The tooltip goes onto whichever card is on top when the state arrives.
            ShowExpiryTooltip -> showTopCardExpiringTooltip()
            // The refine button is the tooltip's anchor.
            ShowTooltipForSwitcher -> showRefineTooltip(view.findViewById(R.id.btn_refine))
            else -> Unit
        }
    }

    /** The expiring tag's tip on the top card, while its tag shows; once it is closed the view model is told. */
    private fun showTopCardExpiringTooltip() {
        // This is null when the top card has no bound view holder or is not a
        // StackProfileViewHolder, and then no tooltip shows.
        val top = cardStack.findViewHolderForAdapterPosition(layoutManager.topPosition) as? StackProfileViewHolder
        // expiringTag is a pair of the tag view and its profile; a card without it shows nothing.
        val (tag, profile) = top?.expiringTag ?: return
        showExpiringTooltip(tag, profile, {}) { viewModel.setAction(StackInboxViewModel.Actions.ShownTooltipForExpiry) }
    }

    /** The tip under [anchor] that the invitations can be filtered there; once it is up the view model is told. */
    private fun showRefineTooltip(anchor: View) {
        val balloon = BalloonUtils.getCustomBalloonForLargeText(requireContext(),
            BalloonUtils.Companion.TooltipConfig(0.6f, BalloonUtils.Companion.MainLayoutType.BOTTOM))
        balloon.getContentView().findViewById<TextView>(R.id.tooltip_txt).setText(R.string.stack_inbox_refine_tooltip)
        // Reported when the balloon is initialized, before it is aligned under the anchor.
        balloon.setOnBalloonInitializedListener { viewModel.setAction(StackInboxViewModel.Actions.ShownTooltipForSwitcher) }
        balloon.showAlignBottom(anchor)
    }

    /** Opens at once the invitations tab's list that the empty stack names, where the tab has it. */
    private fun redirect(status: InboxEmptyNavigationUseCase.Status) {
        // Only accepted, requested and expired map to a sub-tab, and requested opens SENT.
        // Filtered-out and matches return with no move.
        val tab = when (status) {
            InboxEmptyNavigationUseCase.Status.NAVIGATE_TO_ACCEPTED -> AppConstants.REQUEST_SUB_TABS.ACCEPTED
            InboxEmptyNavigationUseCase.Status.NAVIGATE_TO_REQUESTED -> AppConstants.REQUEST_SUB_TABS.SENT
            InboxEmptyNavigationUseCase.Status.NAVIGATE_TO_EXPIRED -> AppConstants.REQUEST_SUB_TABS.EXPIRED
            else -> return
        }
        // A sub-tab the tab position use case does not offer is left alone.
        if (!inboxTabPositionUseCase.isTabAvailable(tab)) return
        // Walks up the parent fragments to the nearest ProfileListContainerFragment and selects
        // the sub-tab's position there. With no such ancestor nothing happens.
        generateSequence(parentFragment) { it.parentFragment }.filterIsInstance<ProfileListContainerFragment>().firstOrNull()
            ?.selectTab(inboxTabPositionUseCase.positionOf(tab))
    }

    private fun showEmpty(message: String) {
        // Hides the stack so only the message shows; a later LoadProfileState reverses both.
        val empty = requireView().findViewById<TextView>(R.id.tv_empty)
        empty.text = message
        empty.visibility = View.VISIBLE
        cardStack.visibility = View.GONE
    }

    /** The refine sheet over [types]; a choice is handed to the view model as [action] gives it. */
    private fun showRefine(types: List<RefineType>, selected: RefineType, action: (RefineType) -> StackInboxViewModel.Actions) {
        // The opening is tracked each time the sheet is built, before any choice is made.
        filterTracking.trackEvent(Events.opened_stack)
        InboxRefineBottomSheet.newInstance(selected.name, types).apply {
            // A choice is tracked only when REFINE_EVENTS has its type, and it reaches the view
            // model either way.
            onRefine = {
                REFINE_EVENTS[it]?.let(filterTracking::trackEvent)
                viewModel.setAction(action(it))
            }
            // A dismissal is tracked and reported as a cancel, so the view model can drop the
            // pending refine.
            onCancel = {
                filterTracking.trackEvent(Events.dismissed_stack)
                viewModel.setAction(StackInboxViewModel.Actions.CancelRefineAction)
            }
        }.show(childFragmentManager, null)
    }

    /** A swipe answers the card that left; a pitch card only leaves. */
    private fun answer(item: DisplayableItem, source: String, accept: Boolean) {
        // Items that are not a ProfileId return here with no call to the view model.
        val id = (item as? ProfileId)?.id ?: return
        // ref is set to the swipe's source on a copy of the event journey.
        val input = IStackInbox.InputsForProfileActionV2(id, getEventJourney().copy(ref = source))
        if (accept) viewModel.acceptProfile(input) else viewModel.declineProfile(input)
        // topPosition - 1 names the card just below the current top. With the layout manager
        // already moved to 5, position 4 is checked.
        viewModel.checkForPremiumPitch(id, layoutManager.topPosition - 1,
            if (accept) StackInboxViewModel.PitchAction.Accept(id) else StackInboxViewModel.PitchAction.Decline, false)
    }

    /** The top card leaves to [direction] on its own; nothing is answered by it. */
    private fun swipe(direction: Direction) {
        // The direction has to be set before swipe(), which animates the top card out with the
        // current setting.
        layoutManager.setSwipeAnimationSetting(SwipeAnimationSetting.Builder().setDirection(direction).build())
        cardStack.swipe()
    }

    /**
     * This is null when no item sits at the top position, such as an empty or exhausted stack, or
     * when the top item is not a ProfileId.
     */
    private fun topProfileId() = (adapter.currentList.getOrNull(layoutManager.topPosition) as? ProfileId)?.id

    /** The top card, answered with its CTA's button, leaves the stack, its answer counted for the premium pitches as a swipe's is. */
    private fun answerTop(direction: Direction) {
        // When there is no top profile, the tap does nothing.
        topProfileId()?.let { swipeAnswered(it, direction, false) }
    }

    /** [profileId]'s card, answered through its CTA, leaves the stack while it is the top card. */
    private fun swipeAnswered(profileId: String, direction: Direction, suppressPitch: Boolean) {
        // A CTA from a card that is no longer on top is ignored, so a late tap cannot swipe away
        // another profile.
        if (topProfileId() != profileId) return
        swipe(direction)
        // suppressPitch is passed on unchanged. Right counts as Accept and any other direction as
        // Decline.
        viewModel.checkForPremiumPitch(profileId, layoutManager.topPosition - 1,
            if (direction == Direction.Right) StackInboxViewModel.PitchAction.Accept(profileId) else StackInboxViewModel.PitchAction.Decline,
            suppressPitch)
    }

    private fun openProfile(item: DisplayableItem) {
        val id = (item as? ProfileId)?.id ?: return
        // The profiles extra holds only this id, so the intent carries a one-item list along with
        // the received inbox type.
        val intent = profileDetailsIntentHandler.createProfileDetailIntent().putExtras(Bundle().apply {
            putString("profile_type", ProfileTypeConstants.received_inbox.toString())
            putString("profile_id", id)
            putStringArrayList("profiles", arrayListOf(id))
        })
        // putEventJourney adds the fragment's journey to the intent before the activity is
        // started.
        startActivity(intent.also { putEventJourney(it, getEventJourney()) })
    }

    companion object {
        /**
         * Choices with no entry here reach the view model without any tracking event.
         */
        private val REFINE_EVENTS = mapOf(
            RefineType.all to Events.all_stack, RefineType.premium to Events.premium_stack,
            RefineType.preferred to Events.matching_preference_stack, RefineType.expiring to Events.expiring_soon_stack,
            RefineType.filtered to Events.filtred_out_stack)
    }
}
