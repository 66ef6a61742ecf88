/*
 * Shows the expiring-interests inbox by turning view-model states into UI steps. In onCreateView
 * it starts collecting the view model's state and sends a Start action. Each state then embeds the
 * listing child fragment, shows or hides an accept-all button or heading owned by the parent
 * fragment or activity, or opens a premium pitch dialog. The host calls acceptAll(), which
 * forwards an AcceptAll action to the view model and records a tracking event. The lateinit
 * dependencies are filled by the injector in onCreate, so nothing may read them before that.
 */
package com.zalvara.android.ui.inbox.expiring.listing.v1

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.binding.FragmentExpiringInboxListV2Binding
import app.di3.InjectorHolder
import com.patelshaadi.android.R
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.data.preference.gender
import com.zalvara.android.data.preference.memberLogin
import com.zalvara.android.model.PremiumPitchProfileData
import com.zalvara.android.tracking.metadata.SCREEN
import com.zalvara.android.ui.inbox.expiring.ExpiringInterestCase
import com.zalvara.android.ui.inbox.received.revamp.INBOX_SCREEN
import com.zalvara.android.ui.inbox.received.revamp.v2.MultiInboxListingFragmentV2
import com.zalvara.android.ui.matches.BaseFragment
import com.zalvara.android.ui.matches.upgrade_to_premium.NewPremiumPitch3
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.utils.PaymentUtils
import com.zalvara.android.utils.tracking.ProjectTracking
import com.zalvara.android.utils.tracking.snow_plow.Schema
import com.zalvara.android.utils.tracking.snow_plow.SnowPlowKafkaTracker
import kotlinx.coroutines.launch

class ExpiringInboxListFragmentV2 : BaseFragment(), ICanAcceptAll {

    /**
     * These four fields are set by InjectorHolder.injector.inject(this) in onCreate; reading any
     * of them earlier throws UninitializedPropertyAccessException.
     */
    lateinit var preferenceHelper: IPreferenceHelper
    lateinit var projectTracking: ProjectTracking
    lateinit var expiringInterestCase: ExpiringInterestCase
    lateinit var kafkaTracker: SnowPlowKafkaTracker
    /**
     * Assigned in onCreateView, so it is only usable once the view exists.
     */
    lateinit var mBinding: FragmentExpiringInboxListV2Binding

    /**
     * Copied from arguments in onCreate; newInstance writes them under the same "param1" and
     * "param2" keys.
     */
    private var param1: String? = null
    private var param2: String? = null

    override fun getScreenID(): SCREEN? = SCREEN.INBOX_EXPIRING

    override fun getProfileType() = ProfileTypeConstants.received_expiring

    /**
     * The viewModels delegate is lazy and first calls this factory when viewModel is read in
     * onCreateView, after onCreate has run injection.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val viewModel: ExpiringInboxListViewModel by viewModels { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }

        // Runs after the arguments are read and must finish before onCreateView touches viewModel
        // or the tracking fields.
        InjectorHolder.injector.inject(this)

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        mBinding = FragmentExpiringInboxListV2Binding.inflate(inflater)

        // Collection is scoped to the view lifecycle, so it stops when the view is destroyed and
        // restarts with a new view.
        viewLifecycleOwner.lifecycleScope.launch {
            // Object states are matched by equality and data-carrying states by type; any other
            // state is ignored.
            viewModel.state.collect { state ->
                if (state == ExpiringInboxListViewModel.States.HideAcceptAllButton) {
                    hideAcceptAllButton()
                } else if (state == ExpiringInboxListViewModel.States.Initialise) {
                    loadListingFragment()
                } else if (state == ExpiringInboxListViewModel.States.ShowAcceptAllButton) {
                    showAcceptAllButton()
                } else if (state is ExpiringInboxListViewModel.States.ShowPremiumPitch) {
                    // The pair holds the avatar list first and the profile count second; the event
                    // name is fixed for this screen.
                    showPremiumPitch(state.avatars.first, state.avatars.second,"expiring_list")
                } else if (state is ExpiringInboxListViewModel.States.ShowAcceptAllHeading) {
                    showAcceptAllHeading(state.count)
                } else if (state is ExpiringInboxListViewModel.States.ShowDefaultHeader) {
                    showDefaultHeader(state.count)
                }
            }
        }

        // Sent after the collector is set up, so the states this action produces reach the UI code
        // above.
        viewModel.setAction(ExpiringInboxListViewModel.Actions.Start)

        return mBinding.root
    }

    private fun hideAcceptAllButton() {
        // The parent fragment wins when it implements the interface; the activity is only tried
        // otherwise, and if neither implements it nothing happens.
        if (this.parentFragment is IHaveAcceptAllButton) {
            (parentFragment as IHaveAcceptAllButton).hideButton()
        } else if (requireActivity() is IHaveAcceptAllButton) {
            (requireActivity() as IHaveAcceptAllButton).hideButton()
        }
    }

    private fun showAcceptAllButton() {
        if (this.parentFragment is IHaveAcceptAllButton) {
            (parentFragment as IHaveAcceptAllButton).showButton()
        } else if (requireActivity() is IHaveAcceptAllButton) {
            (requireActivity() as IHaveAcceptAllButton).showButton()
        }
        // Only showing the button is tracked; hiding sends no event.
        trackExpiringProject("accept_all_button_shown")
    }

    private fun showAcceptAllHeading(count: Int) {
        if (this.parentFragment is ICanChangeHeader) {
            (parentFragment as ICanChangeHeader).showAcceptAllHeading(count)
        } else if (requireActivity() is ICanChangeHeader) {
            (requireActivity() as ICanChangeHeader).showAcceptAllHeading(count)
        }
    }

    private fun showDefaultHeader(count: Int) {
        if (this.parentFragment is ICanChangeHeader) {
            (parentFragment as ICanChangeHeader).showDefaultHeading(count)
        } else if (requireActivity() is ICanChangeHeader) {
            (requireActivity() as ICanChangeHeader).showDefaultHeading(count)
        }
    }

    private fun loadListingFragment() {
        // Each Initialise state replaces whatever is in the placeholder with a new listing
        // fragment.
        val fragment = MultiInboxListingFragmentV2()
        fragment.arguments = Bundle().apply {
            // These arguments limit the listing to the expiring inbox, the single
            // received_expiring profile type, and no sticky headers.
            putString("inbox_screen", INBOX_SCREEN.EXPIRING.toString())
            putStringArrayList(
                "profile_types",
                arrayListOf(ProfileTypeConstants.received_expiring.name)
            )

            putString(
                "inbox_enable_stickey_headers",
                MultiInboxListingFragmentV2.InboxListingHeaderMode.disabled.name
            )

        }
        childFragmentManager.beginTransaction().replace(R.id.placeHolder, fragment).commit()
    }

    private fun showPremiumPitch(
        avatars: List<Pair<String, String>>,
        profilesCount: Int = 0,
        event: String
    ) {
        // The dialog gets the payment referral for the current journey, the member's gender and
        // login, and an accept-type action. Avatars with a blank second value are turned into
        // null.
        val premiumPitch = NewPremiumPitch3.newInstance(
            PaymentUtils.getPaymentReferralModel(getEventJourney()),
            preferenceHelper.gender.name,
            event,
            // blank avatar entries are passed on as null
            avatars.map { if (it.second.isBlank()) null else it.second },
            AppPreferenceHelper.getInstance(requireContext()).memberLogin,
            PremiumPitchProfileData.PremiumPitchActionType.TYPE_ACCEPT,
            profilesCount
        )
        // Both callbacks are empty, so cancelling or viewing plans triggers nothing in this
        // fragment.
        premiumPitch.cancelListener = {}
        premiumPitch.onViewPlanCallback = {}
        // The dialog is added to the activity's fragment manager with an empty tag.
        // commitAllowingStateLoss avoids an exception if state has already been saved.
        requireActivity().supportFragmentManager.beginTransaction().add(premiumPitch, "").commitAllowingStateLoss()
    }

    private fun trackExpiringProject(event: String) {
        // The payload carries the expiring-interest project name, the event and the user's bucket
        // from expiringInterestCase.
        kafkaTracker.track(
            Schema.generic_project_tracking_schema,
            projectTracking.getTrackingPayload(
                ProjectTracking.ProjectNames.expiring_interest_inbox,
                event,
                expiringInterestCase.getBucket()
            )
        )
    }

    /**
     * The host calls this when its accept-all button is pressed. The view model does the
     * accepting, given the current event journey.
     */
    override fun acceptAll() {
        viewModel.setAction(ExpiringInboxListViewModel.Actions.AcceptAll(getEventJourney()))
        trackExpiringProject("event_accept_all")
    }

    companion object {

        /**
         * Lets Java callers use ExpiringInboxListFragmentV2.newInstance without going through
         * Companion.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            ExpiringInboxListFragmentV2().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }
}
