/*
 * Adds the similar-profiles experience to the base profile detail screen: a bottom call-to-action
 * bar, a chip that slides in and out, a similar-profiles section appended to the section list, and
 * bottom list padding sized for each layout. Results arrive as ProfileDetailState values in
 * handleState, which inserts the section, sets the pending flag and decides whether the chip
 * shows. Scroll callbacks then re-check which list positions are on screen to show or hide the
 * bar. rvGating picks the flow: when isNewFlow is false, a MatchesFooterPresenter footer is fed by
 * ZalveTiaViewModel states; otherwise the chip and in-list section are used. Action responses pass
 * through a listener built in onCreate, after injection.
 */
package com.zalvara.android.ui.profile.detail

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView

import javax.inject.Inject

import app.profile.viewmodel.ActionStateListener
import contextual.ActionResponseHandler
import contextualphoto.ContextualPhotoLauncher
import app.di3.InjectorHolder
import journey.EventJourney
import app.matches.similar.PositionListener
import app.matches.similar.ProfileActionListener
import app.profile.detail.ProfileNotFoundState
import app.profile.detail.SimilarProfilesReadyState
import app.profile.detail.ProfileDetailState
import app.profile.detail.RetryState
import profilestate.SectionListFactory
import app.profile.detail.ShowSimilarProfilesState
import evrivel.ZalveTiaSuccessState
import evrivel.ZalveTiaUiState
import evrivel.ZalveTiaViewModel
import similarsections.SectionMapper

import com.zalvara.android.data.network.models.MiniProfileData
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.feature.similar_profile.SimilarProfilesTracking
import com.zalvara.android.model.relationship.ActionResponse
import com.zalvara.android.model.relationship.RelationshipStatus
import com.zalvara.android.ui.matches.BaseFragment
import com.zalvara.android.ui.matches.MatchesCallback
import com.zalvara.android.ui.matches.MatchesFooterListener
import com.zalvara.android.ui.matches.MatchesFooterPresenter
import com.zalvara.android.ui.custom.rangeSeekBar.PixelUtil
import com.zalvara.android.ui.matches.revamp.BaseActivity
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import com.zalvara.android.ui.matches.revamp.data.ZalveTiaInput
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.ui.profile.detail.data.Section
import com.zalvara.android.utils.ViewUtils
import com.zalvara.android.utils.UserActionUtils

import com.patelshaadi.android.R as PatelR
import com.razorpay.R

class ProfileDetailFragment2 : BaseProfileDetailFragment2(), MatchesFooterListener {
    @Inject
    lateinit var contextualPhotoLauncher: ContextualPhotoLauncher
    /**
     * Created in onCreate and cleared in onDetach; onActionResponse forwards to it only while it
     * is set.
     */
    private var actionStateListener: ActionStateListener<Resource<ActionResponse>>? = null
    /**
     * Loaded once, on first use, with whatever context the fragment has then; a load failure is
     * logged and leaves null, which the chip animations skip through their null-safe let.
     */
    private val slideInAnimation by lazy {
        try {
            AnimationUtils.loadAnimation(getContext(), R.anim.abc_slide_in_bottom)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
    private val slideOutAnimation by lazy {
        try {
            AnimationUtils.loadAnimation(getContext(), R.anim.abc_slide_out_bottom)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
    /**
     * Receives the footer open and close callbacks and onSimilarProfilesShown forwarded from this
     * fragment; cleared in onDetach.
     */
    var listener : MatchesFooterListener? = null
        set(value) {
            field = value
        }

    /**
     * Built on first use and needs an attached activity; it is only touched on the old-flow and
     * non-revamp paths.
     */
    val similarProfilesHelper by lazy {
        MatchesFooterPresenter(requireActivity(), this, true, allowProfileLorreDor)
    }

    val similarProfilesViewModel by lazy {
        // Scoped to this fragment, so each profile page gets its own ZalveTiaViewModel.
        ViewModelProvider(this, viewModelFactory).get(ZalveTiaViewModel::class.java)
    }

    /**
     * Callback into the list adapter, told whether the bottom bar is shown and how tall the bottom
     * container is; every use is null-safe.
     */
    var similarAdapter: MatchesCallback? = null
        private set
    fun setSimilarAdapterListener(adapter: MatchesCallback?){
        similarAdapter = adapter
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
        similarAdapter = null
        actionStateListener = null
    }

    /**
     * Returns an empty list when the local dictionary has no entry for the current profile.
     */
    private fun loadSimilarProfiles(): List<MiniProfileData> = localZalveTiaDictionary.find(ProfileId(profileId)).orEmpty()

    /**
     * The three padding helpers keep the list's last rows above whatever sits at the bottom: 115dp
     * for the default footer, 175dp when similar profiles are shown, 17dp when no bar is shown.
     */
    private fun setDefaultListPadding() {
        binding.recyclerView.setPadding(0,0,0,PixelUtil.dpToPx(binding.recyclerView.context, 115))
    }

    private fun setExpandedListPadding() {
        binding.recyclerView.setPadding(0,0,0,PixelUtil.dpToPx(binding.recyclerView.context, 175))
    }

    private fun setCompactListPadding() {
        binding.recyclerView.setPadding(0,0,0,PixelUtil.dpToPx(binding.recyclerView.context, 17))
    }

    /**
     * Has no effect outside the revamp layout; hiding uses INVISIBLE, and animateChipOut then sets
     * the bar to GONE when the chip was showing.
     */
    private fun setBottomCtaVisible(visible: Boolean) {
        if(rvGating.isRevampEnabled(currentProfileType)) {
            binding.linearBottomCta.visibility = if (visible) View.VISIBLE else View.INVISIBLE
            if(!visible) {
                animateChipOut()
            }
        }
    }

    private fun updateSimilarProfilesVisibility() {
        val allowRevamp = rvGating.isRevampEnabled(currentProfileType)
        // Returns early while similar profiles are pending. A ProfileNotFoundState or RetryState sets
        // pending, so scrolling stops toggling the CTA from then on.
        if(!allowRevamp || isSimilarProfilesPending() || similarProfilesFlag == true) return
        if(viewModel.canContact()) {
            binding.linearBottomCta.visibility = View.GONE
            setCompactListPadding()
            removeCtaLayerSection()
        } else {
            // Worked example with no pending position: visiblePos is 7 and updateLimit is 8. With
            // the last visible index at 6, the adapter is told the bar is shown and the bar
            // appears. At 7, the adapter still hears shown but the bar is hidden. At 8 or more,
            // both are hidden.
            val visiblePos = if(pendingScrollPosition > 0) pendingScrollPosition else 7
            val updateLimit = visiblePos + 1
            val firstVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition()
            val lastVisibleItemPosition2 =  layoutManager.findLastCompletelyVisibleItemPosition()
            val lastVisibleItem = layoutManager.findLastVisibleItemPosition()

            // All three positions must stay under the limit, so a partly visible row at the limit
            // also counts as scrolled past it.
            if (lastVisibleItem < updateLimit && firstVisibleItem < updateLimit && lastVisibleItemPosition2 < updateLimit) {
                (similarAdapter)?.setBottomCtaShown(true)
                if (lastVisibleItem < visiblePos && firstVisibleItem < visiblePos && lastVisibleItemPosition2 < visiblePos) {
                    setBottomCtaVisible(true)
                } else {
                    setBottomCtaVisible(false)
                }
            } else {
                (similarAdapter)?.setBottomCtaShown(false)
                setBottomCtaVisible(false)
            }
        }
    }

    /**
     * Acts only while the chip is visible: the chip goes GONE as soon as the animation starts, and
     * the bar moves from INVISIBLE to GONE once it ends.
     */
    private fun animateChipOut() {
        if(binding.fragProfleDetailZalvetiaChip.visibility == View.VISIBLE) {
            binding.fragProfleDetailZalvetiaChip.animation = slideOutAnimation
            binding.fragProfleDetailZalvetiaChip.animation?.let { animation ->
                animation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationRepeat(animation: Animation?) {}
                    override fun onAnimationStart(animation: Animation?) {
                        binding.fragProfleDetailZalvetiaChip.visibility = View.GONE
                        binding.linearBottomCta.visibility = View.INVISIBLE
                    }
                    override fun onAnimationEnd(animation: Animation?) {
                        binding.linearBottomCta.visibility = View.GONE
                    }
                })
                animation.start()
            }
        }
    }

    /**
     * Shows the chip only while the bar is visible, and checks the bar again when the animation
     * starts in case it changed in between.
     */
    private fun animateChipIn() {
        if(binding.linearBottomCta.visibility == View.VISIBLE) {
            binding.fragProfleDetailZalvetiaChip.visibility = if(binding.linearBottomCta.visibility == View.VISIBLE) View.VISIBLE else View.GONE
            binding.fragProfleDetailZalvetiaChip.animation = slideInAnimation
            binding.fragProfleDetailZalvetiaChip.animation?.let { animation ->
                animation.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationRepeat(animation: Animation?) {}
                    override fun onAnimationStart(animation: Animation?) {
                        binding.fragProfleDetailZalvetiaChip.visibility = if(binding.linearBottomCta.visibility == View.VISIBLE) View.VISIBLE else View.GONE
                    }
                    override fun onAnimationEnd(animation: Animation?) {

                    }
                })
                animation.start()
            }

        }
    }

    /**
     * Old flow only: resets the footer and restores the default padding so the next visit starts
     * from a collapsed footer.
     */
    private fun onUserHidden() {
        if(!rvGating.isNewFlow()) {
            similarProfilesHelper.resetFooter(true)
            setDefaultListPadding()
        }

    }

    /**
     * Any non-null profile resource, whatever its status, passes the current bottom container
     * height to the adapter as its bottom offset.
     */
    private fun updateAdapterHeight(resource: Resource<*>?) {
        if (resource != null) {
            val height = binding.bottomContainer.height
            similarAdapter?.setBottomOffset(height)
        }
    }

    /**
     * Only a success state is acted on; a null state, as emitted after clearState, does nothing.
     */
    private fun onSimilarActionResult(state: ZalveTiaUiState?) {
        when (state) { is ZalveTiaSuccessState -> {
                handleSimilarInput(state.input)
                // State is cleared after handling so the same success state is not processed again on
                // re-observation.
                similarProfilesViewModel.clearState()
            }
            null -> {} }


    }
    /**
     * The footer presenter is driven only in the old flow; in the new flow the input is ignored
     * here.
     */
    private fun handleSimilarInput(input: ZalveTiaInput) {
        if(!rvGating.isNewFlow()) {
            similarProfilesHelper.showSimilarProfiles(input)
        }
    }

    /**
     * Does nothing when the dictionary has no entry for the id. The current sections are copied
     * without any "similarProfilesLayer" entry. If one was there, the section list is left
     * unchanged and the new model goes to positionListener when it is a ProfileActionListener.
     * Otherwise the new section is added at the end and the adapter gets the rebuilt list.
     */
    private fun addSimilarSection(id: ProfileId) {
        val profile = localZalveTiaDictionary.find(id)
        profile?.apply {
            appendSimilarProfilesSection()
            listener?.onSimilarProfilesShown()
            val s = SectionMapper.toSimilarProfilesModel(this)
            val ls = mutableListOf<Section>()
            val addSimilarSection = sectionsAdapter.currentSections()
            var found = false
            // the similar profiles layer is replaced in place when it is already shown
            for (i in 0 until addSimilarSection.size()) {
                val v = addSimilarSection.get(i)
                if(v.section != "similarProfilesLayer") {
                    ls.add(v)
                } else {
                    found = true
                }
            }
            if(found) {
                (positionListener as? ProfileActionListener)?.onProfileAction(id, s)
            } else {
                ls.add(SectionMapper.toSection(s))
                sectionsAdapter.updateSections(SectionListFactory.create(ls))
            }
        }
    }

    private fun scrollToBottom() {
        binding.appBarLayout.setExpanded(false, true)
        // The last item is the target so the scroll reaches the end of the list. The app bar is
        // collapsed first.
        binding.recyclerView.smoothScrollToPosition(sectionsAdapter.itemCount - 1)
    }

    /**
     * Scrolls to the appended section, hides the chip, and tracks the click against the current
     * profile id.
     */
    private fun onSimilarChipClicked(view: View) {
        scrollToBottom()
        animateChipOut()
        trackSimilarProfiles(SimilarProfilesTracking.Events.detail_view_similar_chip_clicked.name, profileId)
    }

    /**
     * Scrolls to the first item and expands the app bar again, the reverse of scrollToBottom.
     */
    fun scrollToTop() {
        binding.recyclerView.scrollToPosition(0)
        binding.appBarLayout.setExpanded(true, true)
    }

    /**
     * Similar-profile states are observed only in the old flow and are tied to the view lifecycle,
     * so the observer goes away with the view.
     */
    override fun setupObservers() {
        super.setupObservers()
        if (!rvGating.isNewFlow()) {
            similarProfilesViewModel.state.observe(viewLifecycleOwner, Observer { onSimilarActionResult(it) })
        }
    }

    override fun setupProfileCard() {
        super.setupProfileCard()
        if (rvGating.isRevampEnabled(currentProfileType)) {
            // Each scroll event re-runs the bar and chip visibility check against the new visible
            // positions.
            binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    updateSimilarProfilesVisibility()
                }
            })
            binding.fragProfleDetailZalvetiaChip.setOnClickListener { onSimilarChipClicked(it) }
            // With the flag null or false, the list starts with the compact padding because no bar
            // is shown yet.
            if(similarProfilesFlag != true) {
                setCompactListPadding()
            }

        } else {
            // The non-revamp layout uses the footer presenter attached to the root view instead of
            // the chip.
            similarProfilesHelper.attach(binding.root)
        }
    }

    private fun scrollToBottomDelayed() {
        scrollToBottom()
    }

    /**
     * Handles four similar-profile states here and passes every other state to the base class.
     * Each handled state clears the UI state in the view model so it is not handled again.
     */
    override fun handleState(state: ProfileDetailState) {
        if (state is SimilarProfilesReadyState) {
            addSimilarSection(state.profileId)
            viewModel.clearUiState()
            if(state.isRefresh) {
                // The chip is re-evaluated 1.5 seconds later only when isRefresh is set.
                // Otherwise it is hidden at once.
                ViewUtils.postDelayed(1500L) {
                    refreshBottomCta()
                }
            } else {
                hideSimilarChip()
            }

            trackSimilarProfiles(SimilarProfilesTracking.Events.detail_similar_profiles_pagination_loaded.name, state.profileId.id)
        } else if (state is ShowSimilarProfilesState) {
            addSimilarSection(state.profileId)
            viewModel.clearUiState()
            // Posted as a later main-thread message, so the scroll runs after this state handling
            // returns and the list can lay out the new section first.
            Handler(Looper.getMainLooper()).post { scrollToBottomDelayed() }

            trackSimilarProfiles(SimilarProfilesTracking.Events.detail_similar_profiles_loaded.name, state.profileId.id)
        } else if (state is ProfileNotFoundState) {
            // With no similar profiles, the CTA layer is removed and the default padding restored.
            // The bar is shown only when the user cannot contact yet and the bar was not already
            // visible.
            removeCtaLayerSection()
            setDefaultListPadding()
            if(!viewModel.canContact()) {
                if (binding.linearBottomCta.visibility != View.VISIBLE) {
                    binding.linearBottomCta.visibility = View.VISIBLE
                    (similarAdapter)?.setBottomCtaShown(true)
                }
            }
            // From here on, updateSimilarProfilesVisibility returns early, so scrolling no longer
            // changes the bar.
            setSimilarProfilesPending(true)
            if(state.showNotFound) {
                (activity as? BaseActivity)?.onError(getString(PatelR.string.no_similar_profiles))
            }
            viewModel.clearUiState()

            trackSimilarProfiles(SimilarProfilesTracking.Events.detail_similar_profiles_not_available.name, state.profileId.id)
        } else if(state is RetryState) {
            binding.linearBottomCta.visibility = View.VISIBLE
            // After one second, the profile is marked pending only if this page is still
            // user-visible, still the current profile, and still has no local similar profiles;
            // otherwise the shown bar stays as it is.
            ViewUtils.postDelayed(1000L) {
                if (userVisibleHint && isCurrentProfile(profileId) && !hasLocalSimilarProfiles()) {
                    setSimilarProfilesPending(true)
                    removeCtaLayerSection()
                    setDefaultListPadding()
                }
            }
            viewModel.clearUiState()
        }
        else {
            super.handleState(state)
        }
    }
    

    /**
     * The footer callbacks are forwarded to the outer listener, and onSimilarProfilesShown also
     * switches to the expanded padding.
     */
    override fun onFooterClosed() {
        listener?.onFooterClosed()
    }

    override fun onFooterOpened() {
        listener?.onFooterOpened()
    }

    override fun onSimilarProfilesShown() {
        listener?.onSimilarProfilesShown()
        setExpandedListPadding()
    }

    /**
     * The base class handles the response first, then the local listener built in onCreate.
     */
    override fun onActionResponse(actionResponse: Resource<ActionResponse>) {
        super.onActionResponse(actionResponse)
        actionStateListener?.onActionStateReceived(actionResponse)
    }

    /**
     * Only in the new flow: the chip slides in when local similar profiles exist and is hidden
     * otherwise.
     */
    private fun refreshBottomCta() {
        if(rvGating.isNewFlow()) {
            if(hasLocalSimilarProfiles()) {
                animateChipIn()
            } else {
                hideSimilarChip()
            }
        }
    }


    private fun hideSimilarChip() {
        binding.fragProfleDetailZalvetiaChip.visibility = View.GONE
    }

    /**
     * Both request codes expect an optional intent; a missing intent or extra gives position 0 or
     * no profile id.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if(requestCode == 2022) {
            // With position sync on, only the selected position is passed on; otherwise the footer
            // is rebound from the local list at that position.
            if(rvGating.isPositionSyncEnabled()) {
                (positionListener as? PositionListener)?.onPositionSelected(intent?.getIntExtra("CURRENT_POSITION", 0) ?: 0)
            } else {
                val items = loadSimilarProfiles()
                if(items.isNotEmpty()) {
                    // An empty list resets the footer instead of binding.
                    similarProfilesHelper.showProfiles(items,
                            intent?.getIntExtra("CURRENT_POSITION", 0) ?: 0 )
                } else {
                    similarProfilesHelper.resetFooter(true)
                }
            }

        } else if (requestCode == 2026) {
            // Runs only in the revamp layout with the flag null or false. A returned profile id
            // loads similar data for that id with the flag arguments false and true.
            if (rvGating.isRevampEnabled(currentProfileType) && similarProfilesFlag != true) {
                val id = if (intent?.extras != null) intent.extras?.getString("profile_id", null) else null
                if (id != null) {
                    viewModel.loadZalveTiaData(ProfileId(id), false, true)
                } else {
                    // Without an id, the chip is re-evaluated only when the contact status matches
                    // either of these two statuses, compared to their enum names ignoring case.
                    var status = profile?.relationshipActions?.contactStatus
                    if (status != null && (status.equals(RelationshipStatus.MEMBER_CONTACTED_TODAY.name, true) ||
                                    status.equals(RelationshipStatus.MEMBER_FILTERED_CONTACTED.name, true))) {
                        refreshBottomCta()
                    }
                }
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // Injection must come before the action listener below can use contextualPhotoLauncher.
        InjectorHolder.injector.inject(this)
        // Observed with the fragment itself as owner, not the view lifecycle, so the adapter
        // offset updates for as long as the fragment lives.
        viewModel.getProfileResourceLiveData().observe(this, Observer { updateAdapterHeight(it) })
        actionStateListener = object : ActionStateListener<Resource<ActionResponse>> {
            override fun onActionStateReceived(state: Resource<ActionResponse>): Boolean {
                // The outer actionResponseListener gets the first chance; returning true marks the
                // response as handled, and the local updates below are skipped.
                val b = (actionResponseListener?.onActionStateReceived(state) ?: false)
                if (!b) {
                    // In the old flow, a false flag feeds the similar-profiles view model, whose
                    // success state later reaches onSimilarActionResult. Both null and true update
                    // the stored action state instead.
                    viewModel.onResourceUpdated(state, similarProfilesFlag ?: false)
                    if(!rvGating.isNewFlow()) {
                        if (similarProfilesFlag == false) {
                            similarProfilesViewModel.consume(state)
                        } else {
                            profile?.let {
                                UserActionUtils.updateCtaNewActionStateToDb(it.toMiniData())
                            }
                        }
                    } else {
                        trackSimilarProfiles(SimilarProfilesTracking.Events.detail_triggered_from_cta.name, state.data?.profileId
                                ?: profileId, state.status)

                    }
                }

                // The response handler runs whether or not the outer listener handled it, but only
                // while the fragment is attached.
                if (isAdded){
                    ActionResponseHandler.handle(
                            state,
                            childFragmentManager,
                            this@ProfileDetailFragment2,
                            contextualPhotoLauncher,
                            getEventJourney().source
                    )
                }
                return b
            }
        }
    }

    companion object {
        /**
         * The id, type and sort flag go into the argument bundle under these keys, with sortKey
         * possibly null. The journey is set through the BaseFragment helper rather than the
         * bundle.
         */
        fun newInstance(profileId: String, profileType: ProfileTypeConstants, eventJourney: EventJourney, isFromSorting: Boolean, sortKey: String?): ProfileDetailFragment2 {
            val fragment = ProfileDetailFragment2()
            val args = Bundle()
            args.putString("param1", profileId)
            args.putString("param2", profileType.toString())
            args.putBoolean("param3", isFromSorting)
            args.putString("action", sortKey)
            fragment.arguments = args
            BaseFragment.setEventJourney(fragment, eventJourney)

            return fragment
        }
    }

    override fun updateUserVisible(visible: Boolean) {
        // The footer presenter is told only when visibility really changes, but the bar and chip
        // are re-checked on every call.
        if (isUserVisible() != visible) {
            setUserVisible(visible)
            if (!rvGating.isNewFlow()) {
                similarProfilesHelper.onVisibilityChanged()
            }
        }
        updateSimilarProfilesVisibility()
    }

    /**
     * Does nothing until a profile id exists. When hidden, the page resets its footer. When shown
     * with default triggering and the flag not true, it starts loading similar data and hides the
     * chip until a result arrives.
     */
    override fun setUserVisibleHint(visible: Boolean) {
        super.setUserVisibleHint(visible)
        if (hasProfileId()) {
            if (!visible) {
                onUserHidden()
            } else if (rvGating.isTriggeredByDefault(currentProfileType) && similarProfilesFlag != true) {
                viewModel.loadZalveTiaData(ProfileId(profileId))
                hideSimilarChip()
                trackSimilarProfiles(SimilarProfilesTracking.Events.detail_triggered_by_default.name, profileId)
            }
        }
    }
}
