/*
 * Shows the view model's matches as a swipeable card stack, with the connected-list bottom sheet
 * and, until it has been finished once, the swipe onboarding as child fragments. Each list the
 * view model emits feeds both the adapter, which holds ids only, and `profiles`, which keeps the
 * full Profile at each card position. Drags, swipes and card buttons all end in the view model's
 * act. That call drops the card from the view model's list and emits the list again, and the
 * observer then reloads the adapter with the top reset to 0. The lateinit views and the sheet
 * behavior are set in onViewCreated, so the card, sheet and demo callbacks rely on it having run.
 */
package com.zalvara.android.feature.matches_stack.presentation.swipe_matches_container.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.justadeveloper96.helpers.arch.Status
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.galnerio.adapter.ProfileCardAdapter
import app.matches.list.ProfileClickListener
import app.profile.detail.BlockDialogBuilder
import app.profile.detail.ProfileDetailIntentFactory
import app.profile.detail.ReportMisuseInput
import app.profile.viewmodel.ActionStateListener
import app.profile.viewmodel.ProfileState
import app.profile.viewmodel.ShowProfileUpgradeState
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import com.zalvara.android.ui.payment.pp1_plans.PaymentPlansActivity
import items.DisplayableItem
import cardaction.CardAction
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import com.yuyakaido.android.cardstackview.CardStackListener
import com.yuyakaido.android.cardstackview.CardStackView
import com.yuyakaido.android.cardstackview.Direction
import com.yuyakaido.android.cardstackview.SwipeAnimationSetting
import com.zalvara.android.model.relationship.ACTIONS
import app.di3.InjectorHolder
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.feature.matches_stack.presentation.swipe_matches_onboarding.fragment.SwipeMatchesOnboardingFragment
import com.zalvara.android.feature.matches_stack.presentation.stack_connected_list_bottomsheet.fragment.ICanChangeBottomSheetState
import com.zalvara.android.feature.matches_stack.presentation.stack_connected_list_bottomsheet.fragment.ProgressCallbacks
import com.zalvara.android.feature.matches_stack.presentation.stack_connected_list_bottomsheet.fragment.StackConnectedListBottomsheet
import com.google.android.material.bottomsheet.BottomSheetBehavior
import demo.IOnDemoFinishListener
import com.patelshaadi.android.R
import com.zalvara.android.feature.matches_stack.presentation.swipe_matches_container.viewmodel.SwipeMatchesContainerViewModel
import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.ui.report_misuse.ReportMisuseActivity
import com.zalvara.android.utils.extensions.toMap
import journey.EventJourney
import javax.inject.Inject

/** The stack side of the matches tab: my matches one card at a time; a swipe right (or the card's connect) connects, a swipe left (or its ignore) skips. */
class SwipeMatchesContainerFragment : Fragment(), IOnDemoFinishListener, ICanChangeBottomSheetState, CardStackListener, ProfileClickListener {

    /**
     * Filled by the injector in onCreate; the lazy viewModels delegate reads it only on first use
     * of viewModel, which is in onViewCreated.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: SwipeMatchesContainerViewModel by viewModels { viewModelFactory }
    /**
     * One journey for the matches type is passed to the card adapter and with every action, so all
     * events from this stack share it.
     */
    private val journey = EventJourney(ProfileTypeConstants.matches.name)
    /**
     * The latest stack in adapter order: the adapter holds only ProfileId items, so card position
     * i maps to profiles[i]. It is empty until the first emission, which is why every lookup uses
     * getOrNull.
     */
    private var profiles: List<Profile> = emptyList()
    private lateinit var cards: ListDelegationAdapter<List<DisplayableItem>>
    private lateinit var stackView: CardStackView
    private lateinit var layoutManager: CardStackLayoutManager
    /**
     * The profile whose misuse report is open, kept because the screen's result only arrives later
     * in onActivityResult.
     */
    private var reported: Profile? = null
    /**
     * Set in onViewCreated; onShown and onHidden throw if they are called before it.
     */
    private lateinit var connectedList: BottomSheetBehavior<View>

    override fun onCreate(savedInstanceState: Bundle?) {
        InjectorHolder.injector.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_swipe_matches_container, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val empty = view.findViewById<View>(R.id.tv_stack_empty)
        // The fragment is the stack's CardStackListener, so drags and swipes come back to
        // onCardDragging, onCardSwiped and the other callbacks below.
        layoutManager = CardStackLayoutManager(requireContext(), this)
        stackView = view.findViewById(R.id.card_stack_view)
        stackView.layoutManager = layoutManager
        val profileCards = ProfileCardAdapter(requireActivity(), { journey }, ProfileTypeConstants.matches, cardEffects, this)
        // A card's button acts on the card at the top position, looked up in profiles; a null
        // action, or a top past the end of the list, does nothing.
        profileCards.cardActionListener = { action -> profiles.getOrNull(layoutManager.topPosition)?.let { onCardAction(it, action ?: return@let) } }
        cards = ListDelegationAdapter(profileCards)
        stackView.adapter = cards
        viewModel.getStack().observe(viewLifecycleOwner) { stack ->
            profiles = stack
            cards.items = stack.map { ProfileId(it.id) }
            // The view model's list no longer holds swiped cards, so its first item is the next
            // card. Example: with stack [A, B, C], swiping A moves the top to 1, A leaves, and the
            // list comes back as [B, C]. Without the reset to 0, C would show on top and B would
            // be skipped.
            layoutManager.cardStackState.topPosition = 0
            cards.notifyDataSetChanged()
            empty.visibility = if (stack.isEmpty()) View.VISIBLE else View.GONE
        }
        viewModel.actionResult.observe(viewLifecycleOwner) { answer ->
            if (answer.status == Status.UNSUCCESSFUL)
                // A failed connect, ignore or block shows as a toast, with a generic text when the
                // error carries no message.
                Toast.makeText(requireContext(), answer.errorModel?.message ?: getString(R.string.undefined_error), Toast.LENGTH_SHORT).show()
        }
        connectedList = BottomSheetBehavior.from(view.findViewById(R.id.fl_connected_list))
        // The sheet's state and slide offset go to whatever child sits in fl_connected_list, if it
        // implements ProgressCallbacks; with no such child, `?: Unit` turns the call into a no-op.
        connectedList.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) = sheet()?.onProgress(newState) ?: Unit
            override fun onSlide(bottomSheet: View, slideOffset: Float) = sheet()?.onRadiusChanged(slideOffset) ?: Unit
        })
        // On recreation the fragment manager restores the child fragments, so adding them again
        // would stack a second sheet and onboarding; the load also runs only on first creation.
        if (savedInstanceState != null) return
        viewModel.load()
        childFragmentManager.beginTransaction().add(R.id.fl_connected_list, StackConnectedListBottomsheet.newInstance()).commit()
        if (!PreferenceUtil.getInstance(requireContext()).getBooleanPreference(ONBOARDING_SHOWN))
            childFragmentManager.beginTransaction().add(R.id.fl_stack_onboarding, SwipeMatchesOnboardingFragment()).commit()
    }

    /**
     * The top card's view holder, or null when that position is not laid out or holds another
     * holder type; the overlay calls below then do nothing.
     */
    private fun topCard() = stackView.findViewHolderForAdapterPosition(layoutManager.topPosition) as? ProfileCardAdapter.ProfileCardViewHolder

    override fun onCardDragging(direction: Direction, ratio: Float) = topCard()?.showOverlayBasedOnDirection(direction, ratio) ?: Unit

    override fun onCardSwiped(direction: Direction) {
        // By this callback the manager's top has already moved past the swiped card, so that card
        // is at topPosition - 1. Example: after the first swipe the top is 1, so profiles[0] is
        // sent. A right swipe connects, and any other direction ignores.
        profiles.getOrNull(layoutManager.topPosition - 1)?.let { viewModel.onSwiped(it, direction == Direction.Right, journey) }
    }

    /**
     * A drag released without a swipe hides the overlay again.
     */
    override fun onCardCanceled() = topCard()?.hideOverlay() ?: Unit

    override fun onCardRewound() = topCard()?.onCardRewound() ?: Unit

    override fun onCardAppeared(view: View, position: Int) = Unit

    override fun onCardDisappeared(view: View, position: Int) = Unit

    /** A card's connect and ignore send it off the stack as the swipe would; its block takes it off and blocks the member; its report opens the misuse report. */
    private fun onCardAction(profile: Profile, action: CardAction) = when (action) {
        is CardAction.Connect -> swipe(Direction.Right)
        is CardAction.Ignore -> swipe(Direction.Left)
        is CardAction.Block, is CardAction.BlockFailed -> viewModel.act(profile, ACTIONS.BLOCK, journey)
        is CardAction.Report -> {
            reported = profile
            // The misuse screen gets the report parameters built for the member's display name as
            // extras, and is opened under request code 111.
            startActivityForResult(Intent(requireContext(), ReportMisuseActivity::class.java)
                .apply { BlockDialogBuilder.getReportMisuseParams(ReportMisuseInput(profile.basic.displayName)).forEach { (key, value) -> putExtra(key, value) } }, 111)
        }
    }

    /** A report sent from the misuse screen (its result 111, as the pagers read it) takes the card off and reaches the backend. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a result of 111 for request 111 sends the report; the extras become the details
        // map, and the card leaves the stack. Any other result leaves the card in place.
        if (requestCode == 111 && resultCode == 111) reported?.let { viewModel.report(it, data.toMap(), journey) }
    }

    private fun swipe(direction: Direction) {
        // The direction is set on the manager first, because stackView.swipe() animates with the
        // manager's current swipe setting. The swipe then comes back through onCardSwiped, so a
        // button takes the same path as a drag.
        layoutManager.swipeAnimationSetting = SwipeAnimationSetting.Builder().setDirection(direction).build()
        stackView.swipe()
    }

    /** The card shows its own effects (options, album, chat...); its upgrade opens the plans. */
    private val cardEffects = object : ActionStateListener<ProfileState> {
        // Created as a property at construction, before onViewCreated hands it to the adapter.
        // Every state other than the upgrade returns false and is left to the card; the upgrade's
        // data entries, if any, become extras for the plans screen.
        override fun onActionStateReceived(actionState: ProfileState): Boolean {
            if (actionState !is ShowProfileUpgradeState) return false
            startActivity(Intent(requireContext(), PaymentPlansActivity::class.java).apply { actionState.data?.forEach { putExtra(it.key, it.value) } })
            return true
        }
    }

    override fun onProfileClick(profileCard: View, profileId: String, position: Int, profileType: ProfileTypeConstants, eventJourney: EventJourney?, scrollToPrefs: Boolean) {
        startActivity(ProfileDetailIntentFactory(requireContext()).createProfileDetailIntent()
            .putExtra("profile_type", profileType.toString()).putExtra("profile_id", profileId).putExtra("selected_position", position))
    }

    /**
     * The child in fl_connected_list, or null when there is none yet or it does not implement
     * ProgressCallbacks.
     */
    private fun sheet() = childFragmentManager.findFragmentById(R.id.fl_connected_list) as? ProgressCallbacks

    override fun onShown() {
        connectedList.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onHidden() {
        connectedList.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /** The swipe demo ran to its end: it leaves and is not shown again. */
    override fun onDemoFinish() {
        // The flag is stored first, so a later first creation skips the onboarding; the child is
        // removed only if it is present.
        PreferenceUtil.getInstance(requireContext()).setPreference(ONBOARDING_SHOWN, true)
        childFragmentManager.findFragmentById(R.id.fl_stack_onboarding)?.let { childFragmentManager.beginTransaction().remove(it).commit() }
    }

    private companion object {
        const val ONBOARDING_SHOWN = "swipe_matches_onboarding_shown"
    }
}
