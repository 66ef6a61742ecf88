/*
 * Shows a daily-recommendation profile detail screen and drives its bottom call-to-action bar from
 * the male PA status. onCreate injects dependencies, and on the first non-null profile resource it
 * sets the bottom offset and shows the CTA in counter or default form. onViewCreated then collects
 * status changes, which animate the CTA and may set pendingCtaReset. updateUserVisible works only
 * while the DAILY10 sub-tab is selected, hiding or showing the CTA and consuming that flag. Action
 * responses pass to the callback, then the view model, then a shared response handler.
 */
package com.zalvara.android.ui.profile.pager.message

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.profile.viewmodel.ActionStateListener
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.feature.phone_verify_gamification.usecase.MalePaStatus
import com.zalvara.android.model.relationship.ActionResponse
import com.zalvara.android.tracking.metadata.SCREEN
import com.zalvara.android.ui.matches.MatchesCallback
import com.zalvara.android.ui.profile.detail.BaseDRFragment2
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.utils.constants.AppConstants
import com.zalvara.android.utils.tabshelper.TabsAndBottomHelperSingleton
import app.di3.InjectorHolder
import am.BottomCtaAnimations
import malepa.MalePaStatusRequest
import contextual.ActionResponseHandler
import contextualphoto.ContextualPhotoLauncher
import journey.EventJourney
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

class DRProfileDetailFragment2 : BaseDRFragment2() {

    private var matchesHelper: MatchesCallback? = null
    val mTabBottomHelperSingleton: TabsAndBottomHelperSingleton by lazy {
        TabsAndBottomHelperSingleton.getInstance()
    }

    /**
     * Guards the first-load CTA setup in onCreate, so later profile emissions only update the
     * bottom offset.
     */
    private var bottomCtaShown = false

    @Inject
    lateinit var contextualPhotoLauncher: ContextualPhotoLauncher

    /**
     * onCreate reads this to pass the bottom layout height; while it is null, that offset update
     * is skipped.
     */
    var matchesHelperProperty: MatchesCallback?
        get() = matchesHelper
        set(_matchesHelper) {
            matchesHelper = _matchesHelper
        }



    private fun observeMalePaStatusChange() {
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            // Statuses are compared by name, so a repeated status such as COMPLETE followed by
            // COMPLETE reaches collect only once.
            malePaStatusUsecase.statusFlow()
                    .distinctUntilChanged { old: MalePaStatus, new: MalePaStatus -> old.name == new.name }
                    .collect {
                        // Throws if the scope was cancelled, so binding is not touched after the
                        // view is gone.
                        currentCoroutineContext().ensureActive()
                        when {
                            // Each branch animates only when the stored malePaStatus is not
                            // already the new value; any other status falls through the when and
                            // does nothing.
                            it == MalePaStatus.CAN_SHOW_COUNTER && malePaStatus != MalePaStatus.CAN_SHOW_COUNTER -> {
                                BottomCtaAnimations.animateToCounter(binding.linearBottomCta)
                            }

                            it == MalePaStatus.COMPLETE && malePaStatus != MalePaStatus.COMPLETE -> {
                                BottomCtaAnimations.animateToComplete(binding.linearBottomCta)
                                // The next show path in updateBottomCtaVisibility resets the CTA
                                // to its default before animating the bar in.
                                pendingCtaReset = true
                            }
                        }
                    }
        }
    }

    /**
     * true hides and false shows; in each case CAN_SHOW_COUNTER uses BottomCtaAnimations, while
     * every other status uses the singleton's bar animations.
     */
    private fun updateBottomCtaVisibility(isDR10Loaded: Boolean) = if (isDR10Loaded) {
        if (malePaStatusUsecase.getMalePaStatus(MalePaStatusRequest) == MalePaStatus.CAN_SHOW_COUNTER) BottomCtaAnimations.hide(binding.linearBottomCta) else binding.linearBottomCta.let { mTabBottomHelperSingleton.hideBottomBarWithAnimationDr(it) }
    } else {
        if (malePaStatusUsecase.getMalePaStatus(MalePaStatusRequest) == MalePaStatus.CAN_SHOW_COUNTER) BottomCtaAnimations.show(binding.linearBottomCta) else {
            if (pendingCtaReset) {
                mTabBottomHelperSingleton.showBottomCTAUpDefault(binding.linearBottomCta)
                pendingCtaReset = false
            }
            binding.linearBottomCta.let { mTabBottomHelperSingleton.showBottomBarWithAnimationDr(it) }
        }
    }

    override fun updateUserVisible(_userVisible: Boolean) {
        if (mTabBottomHelperSingleton.selectedTab == AppConstants.MATCHES_SUB_TABS.DAILY10.ordinal) {
            updateBottomCtaVisibility(isUserVisible)
            // Visibility is stored, and the singleton told, only when the value actually changes.
            if (isUserVisible != _userVisible) {
                isUserVisible = _userVisible
                mTabBottomHelperSingleton.setLastProfileVisitedActnBtnVisible(_userVisible)
            }
        }
    }

    // Set once the status turns COMPLETE, so the bottom CTA is reset to its default before it is shown again
    private var pendingCtaReset = false

    companion object {
        /**
         * The profile id and type go into the arguments under param1 and param2, and the journey
         * is attached to the new fragment itself.
         */
        fun newInstance(profileId: String, profileType: ProfileTypeConstants, eventJourney: EventJourney) =
            DRProfileDetailFragment2().apply {
                arguments =
                    Bundle().apply {
                        putString("param1", profileId)
                        putString("param2", profileType.toString())
                    }
                setEventJourney(this, eventJourney)
            }
    }

    /**
     * Jumps the list to its first item and expands the app bar with animation.
     */
    fun scrollToTop() {
        binding.recyclerView.scrollToPosition(0)
        binding.appBarLayout.setExpanded(true, true)
    }

    override fun getProfileType(): ProfileTypeConstants = ProfileTypeConstants.daily_recommendations

    override fun getScreenID(): SCREEN {
        return SCREEN.DR
    }

    /**
     * The view model gets the state only when no callback is set or the callback returns false.
     * ActionResponseHandler runs whenever the fragment is added, whether or not the state was
     * handled.
     */
    private val actionStateObserver = object : ActionStateListener<Resource<ActionResponse>> {
        override fun onActionStateReceived(state: Resource<ActionResponse>): Boolean {
            val handled = actionResponseCallback?.onActionStateReceived(state) ?: false
            if (!handled) {
                this@DRProfileDetailFragment2.viewModel.onStateChanged(state)
            }
            if (isAdded) {
                ActionResponseHandler.handle(
                    actionResponse = state,
                    manager = childFragmentManager,
                    owner = this@DRProfileDetailFragment2,
                    contextualPhotoLauncher = contextualPhotoLauncher,
                    event = getEventJourney().source
                )

            }
            return handled
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before any action response reaches actionStateObserver, since it reads the
        // lateinit contextualPhotoLauncher and would throw if uninjected.
        InjectorHolder.injector.inject(this)
        viewModel.getProfileResourceLiveData().observe(this) {
            it?.let {
                // The height is read at emission time, so it is whatever the layout has measured
                // by then.
                val targetHeight = binding.bottomLayout.height
                matchesHelperProperty?.setBottomOffset(targetHeight)
                if (!bottomCtaShown) {
                    if (malePaStatusUsecase.getMalePaStatus(MalePaStatusRequest) == MalePaStatus.CAN_SHOW_COUNTER) {
                        BottomCtaAnimations.showInitial(binding.linearBottomCta)
                    } else {
                        mTabBottomHelperSingleton.showBottomCTAUpDefault(binding.linearBottomCta)
                    }
                    bottomCtaShown = true
                }
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Collection runs in the view lifecycle scope, so it is cancelled when the view is
        // destroyed and restarted when the view is recreated.
        observeMalePaStatusChange()
    }

    override fun onActionResponse(actionResponse: Resource<ActionResponse>) {
        super.onActionResponse(actionResponse)
        // Runs after the base handling, so both the base class and this observer see every
        // response.
        actionStateObserver.onActionStateReceived(actionResponse)
    }
}
