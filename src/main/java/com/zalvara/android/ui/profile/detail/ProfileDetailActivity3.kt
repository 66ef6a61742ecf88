/*
 * Hosts a profile detail pager fragment built from intent extras in setUp, which runs from both
 * onCreate and onNewIntent. setUp also registers an optional pending action and tracks a listing
 * view. The onRefresh, onDismiss and onCancel callbacks swap the container between a redirection
 * fragment and a newly built pager. A back press first gives the rating launcher a chance to show.
 * Otherwise it either returns the pager position as the result or navigates based on how the
 * pager's profile type compares with currentProfileType.
 */
package com.zalvara.android.ui.profile.detail

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import app.di3.InjectorHolder
import app.profile.detail.ProfileDetailCallbacks
import app.profile.detail.RefreshCallback
import app.profile.detail.StateRestorable
import com.zalvara.android.zalvara_live.presentation.zalvara_live_ribbon.FenteRioRibbonView
import com.zalvara.android.tracking.TrackableEvent
import com.zalvara.android.tracking.metadata.SCREEN
import com.zalvara.android.ui.chat.meet.ui.ZalvaraMeetRibbonView
import com.zalvara.android.ui.matches.revamp.BaseActivity
import com.zalvara.android.ui.profile.PendingAction
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.ui.profile.detail.redirection.RedirectionProfileDetailFragment
import com.zalvara.android.ui.profile.pager.ProfileDetailPagerFragment2
import com.zalvara.android.utils.extensions.dpToPx
import com.zalvara.android.utils.goToMyMatches
import com.zalvara.kmm.zalvara_live.domain.usecase.zalvara_live_tracking.FenteRioEndStateReferrer
import com.patelshaadi.android.R
import app.rating.AppRatingLauncher
import viewmodel.ProfileDetailViewModel
import journey.EventJourney

class ProfileDetailActivity3 : BaseActivity(), StateRestorable, RefreshCallback,
    ProfileDetailCallbacks {

    private val tag = "ProfileDetailActivity3"

    /**
     * Set by injection in onCreate. Because viewModel is lazy, the factory is only read on first
     * access, as in onWindowFocusChanged.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private val viewModel: ProfileDetailViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(ProfileDetailViewModel::class.java)
    }

    /**
     * setUp, onDismiss and onCancel each reassign this field, so activity results and back
     * navigation always use the most recently built pager.
     */
    lateinit var profilePagerFragment: ProfileDetailPagerFragment2
    lateinit var currentProfileType: ProfileTypeConstants
    /**
     * Refreshed from "isFromZalveTia" in setUp and onDismiss, but onCancel leaves it as it was.
     */
    private var fromZalveTia: Boolean = false

    lateinit var pendingAction: PendingAction
    lateinit var appRatingLauncher: AppRatingLauncher


    // Registers the action to run for the given profile
    private fun performPendingAction(profileId: String, action: String) {
        pendingAction.setPendingAction(profileId, action)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result is forwarded to whichever pager is current.
        profilePagerFragment.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // A true result means the rating launcher took the back press, so navigation runs only
        // when it returns false.
        if (!appRatingLauncher.tryLaunch(supportFragmentManager, getEventJourney(), this)) {
            handleBackNavigation()
        }
    }

    private fun handleBackNavigation() {
        if (fromZalveTia) {
            // if coming from similar profile then return the current position as the result
            intent.putExtra("CURRENT_POSITION", profilePagerFragment.currentPosition)
            setResult(Activity.RESULT_OK, intent)
            finish()
        } else {
            // Compares the pager's current type with the type the activity was opened with. A
            // switch to matches goes to the matches screen, and any other difference, or no
            // difference, uses the default back.
            if (profilePagerFragment.getProfileType() != currentProfileType) {
                if (profilePagerFragment.getProfileType() == ProfileTypeConstants.matches) {
                    goToMyMatches(this)
                } else {
                    super.onBackPressed()
                }
            } else {
                super.onBackPressed()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection must come before setUp, which uses pendingAction through performPendingAction.
        InjectorHolder.injector.inject(this)

        // Only above API 21 is the enter transition postponed. With overlap disabled, the entering
        // transition waits for the exit to finish.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            supportPostponeEnterTransition()
            window?.let {
                it.allowEnterTransitionOverlap = false
            }
        }

        setContentView(R.layout.activity_profile_detail)

        setUp()
    }

    private fun trackListingView() {
        // ENTRY_SOURCE is -1 when the extra is missing.
        val params = mapOf(
            "profile_type" to currentProfileType,
            "ENTRY_SOURCE" to intent.getIntExtra(
                "ENTRY_SOURCE",
                -1
            ),
            "event_type" to TrackableEvent.listing_view
        )
        trackerManager.track(params)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setUp reads the activity's intent property, not the parameter passed here.
        setUp()
    }

    private fun setUp() {
        val callRibbonViewWrapper = findViewById<ZalvaraMeetRibbonView>(
            R.id.call_ribbon_view
        )
        val liveRibbonView = findViewById<FenteRioRibbonView>(
            R.id.zalvara_live_ribbon_view
        )
        // Padding changes only when there is a top inset. The call ribbon gets the inset plus
        // 0.5dp on top and 4dp elsewhere. The live ribbon gets 6dp on every side plus the inset on
        // top. The insets are returned unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(callRibbonViewWrapper) { _, insets ->
            if (insets.systemWindowInsetTop > 0) {
                val paddingV = insets.systemWindowInsetTop + dpToPx(0.5f)
                val paddingH = dpToPx(4f)
                callRibbonViewWrapper.setPadding(paddingH, paddingV, paddingH, paddingH)


                val paddings = dpToPx(6f)
                liveRibbonView.setPadding(
                    paddings,
                    insets.systemWindowInsetTop + paddings,
                    paddings,
                    paddings
                )
            }
            insets
        }

        liveRibbonView.bind(
            FenteRioEndStateReferrer.ProfileDetailScreen,
            this
        )

        // valueOf throws if the extra names no constant. A missing extra falls back to def.
        currentProfileType = ProfileTypeConstants.valueOf(
            intent.getStringExtra(
                "profile_type"
            ) ?: ProfileTypeConstants.def.toString()
        )
        val selectedPosition = intent.getIntExtra("selected_position", -1)
        val scrollToPrefs = intent.getBooleanExtra("scroll_to_prefs", false)
        val profilesList = intent.getStringArrayListExtra("profiles")
        // Picks the explicit profile_id first, then the first list entry, then an empty string.
        // For example, with no profile_id and profiles ["a","b"], the id is "a".
        val profileId = intent.getStringExtra(
            "profile_id"
        ) ?: if (profilesList != null) profilesList.getOrNull(0) ?: "" else ""
        val isStatic = intent.getBooleanExtra("static", false)
        val isComingFromMatchesScreen = intent.getBooleanExtra(
            "isComingFromMatchScreenZalveTia",
            false
        )
        fromZalveTia = intent.getBooleanExtra("isFromZalveTia", false)
        val action = intent.getStringExtra("action")

        profilePagerFragment = ProfileDetailPagerFragment2.newInstance(
            currentProfileType.toString(),
            profileId,
            selectedPosition,
            profilesList,
            isStatic,
            getEventJourney(),
            scrollToPrefs,
            fromZalveTia,
            isComingFromMatchesScreen,
            action
        )

        // replace swaps out whatever the container holds, so a repeated setUp leaves only the new
        // pager.
        supportFragmentManager.beginTransaction()
            .replace(R.id.container, profilePagerFragment)
            .commit()

        // If an action was passed in, register it as the pending action for this profile

        val actionToBePerformed = intent.getStringExtra("action")
        // This is the same "action" extra already passed to the pager. The pending action is keyed
        // by the chosen profileId, which may be an empty string.
        if (actionToBePerformed != null) {
            performPendingAction(profileId, actionToBePerformed)
        }

        trackListingView()
    }

    override fun onDismiss() {
        // Finds the redirection fragment that onRefresh put in the container and removes it in its
        // own commit.
        val fragToPop =
            supportFragmentManager.fragments.firstOrNull { it is RedirectionProfileDetailFragment }
        fragToPop?.let {
            supportFragmentManager.beginTransaction()
                .remove(it)
                .commit()
        }
        currentProfileType = ProfileTypeConstants.valueOf(
            intent.getStringExtra(
                "profile_type"
            ) ?: ProfileTypeConstants.def.toString()
        )
        val scrollToPrefs = intent.getBooleanExtra("scroll_to_prefs", false)
        val profilesList = intent.getStringArrayListExtra("profiles")
        val isStatic = intent.getBooleanExtra("static", false)
        fromZalveTia = intent.getBooleanExtra("isFromZalveTia", false)

        // The pager is rebuilt from the same intent extras, but with no profile id, position -1,
        // the matches-screen flag false and no action.
        profilePagerFragment = ProfileDetailPagerFragment2.newInstance(
            currentProfileType.toString(),
            null,
            -1,
            profilesList,
            isStatic,
            getEventJourney(),
            scrollToPrefs,
            fromZalveTia,
            false
        )
        supportFragmentManager.beginTransaction()
            .add(R.id.container, profilePagerFragment)
            .commit()
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // postValue delivers the focus state to observers on the main thread.
        viewModel.windowFocusLiveData().postValue(hasFocus)
    }

    override fun getProfileType(): ProfileTypeConstants {
        return currentProfileType
    }

    override fun getScreenID(): SCREEN {
        return SCREEN.PROFILE
    }

    override fun onRefresh() {
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.container,
                RedirectionProfileDetailFragment.createInstance(),
            )
            .commit()
    }

    override fun restoreState(extras: Bundle?) {
        // Starts from the launch extras without "payment_referral" and overlays the given extras,
        // so given keys win. The result is set, but the activity does not finish.
        val extrasAll = intent.extras ?: Bundle()
        extrasAll.remove("payment_referral")
        extras?.let(extrasAll::putAll)
        val intentAll = Intent()
        intentAll.putExtras(extrasAll)

        setResult(Activity.RESULT_OK, intentAll)
    }

    override fun onCancel() {
        // Builds a matches pager with a fresh event journey and ignores the intent extras.
        // currentProfileType and fromZalveTia stay as they were, so back navigation still compares
        // against the original type.
        profilePagerFragment = ProfileDetailPagerFragment2.newInstance(
            ProfileTypeConstants.matches.toString(),
            null,
            -1,
            null,
            false,
            eventJourneyFactory.create(
                EventJourney(),
                ProfileTypeConstants.matches,
                getScreenID(),
                getTabID(),
                null
            ),
            false,
            false,
            false
        )
        // The pager is added, not replaced, so anything already in the container stays there.
        supportFragmentManager.beginTransaction()
            .add(R.id.container, profilePagerFragment)
            .commit()
    }

}
