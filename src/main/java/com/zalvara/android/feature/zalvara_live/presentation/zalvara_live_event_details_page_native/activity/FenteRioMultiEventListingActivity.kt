/*
 * Hosts a screen that starts with an event-details fragment and opens tips and event-listing
 * fragments on top of it with slide transitions. It stores the header title, FAQ, footer, glimpses
 * and onboarding-video values handed to it through the EventDetailsView setters, and returns them
 * from the matching getters. It shows or hides a single reusable progress dialog. It also starts
 * the call-log activity for a post-event card. When the activity stops, it re-enables RefreshGate.
 */
package com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event_details_page_native.activity

import android.content.Intent
import android.os.Bundle
import android.view.Gravity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.transition.Slide

import com.patelshaadi.android.R
import com.zalvara.android.feature.zalvara_live.data.zalvara_live_event_details.network.model.FenteRioDetailPageContentResponse
import com.zalvara.android.feature.zalvara_live.data.zalvara_live_event_details.network.model.FenteRioEventOnboardingVideo
import com.zalvara.android.feature.zalvara_live.data.zalvara_live_event_details.network.model.FenteRioEventOnboardingVideoShort
import com.zalvara.android.feature.zalvara_live.data.zalvara_live_event_listing.repository.model.FenteRioEventType
import com.zalvara.android.feature.zalvara_live.data.zalvara_live_event_status.tracking.FenteRioEventCardReferrer
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_call_log.activity.FenteRioCallLogActivity
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_call_log.fragment.FenteRioEventCallLogData
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event_details_page_native.adapter.EventDetailsListingAdapterStates
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event_details_page_native.adapter.EventDetailsListingAdapterStates.FenteRioFAQDetails
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event_details_page_native.adapter.EventDetailsListingAdapterStates.FenteRioFooterDetails
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event_details_page_native.fragment.FenteRioEventDetailsFragment
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event_listing.fragment.FenteRioEventListingFragment
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_tips.fragment.FenteRioTipsFragment
import com.zalvara.android.ui.custom.CustomDimProgressDialog
import com.zalvara.android.utils.ZalvaraUtils
import com.zalvara.kmm.zalvara_live.domain.usecase.zalvara_live_tracking.FenteRioEndStateReferrer
import com.shaaditech.helpers.activity.BaseActivity

import app.events.state.EventState
import app.fenterio.eventdetails.EventDetailsView
import eventcard.EventCardListener
import app.liveevent.repository.RefreshGate
import app.di3.InjectorHolder
import app.binding.ActivityFenteRioMultiEventListingBinding

class FenteRioMultiEventListingActivity :
    BaseActivity<ActivityFenteRioMultiEventListingBinding>(),
    EventCardListener, EventDetailsView {

    /**
     * Single dialog instance that showProgress reuses; stays null until the first
     * showProgress(true) or setProgressDialog call.
     */
    private var progressDialog: CustomDimProgressDialog? = null

    /**
     * Backs getHeaderTitle and setHeaderTitle; it holds whatever value was last passed to
     * setHeaderTitle.
     */
    private var videoUrl: String? = null

    private var videos = emptyList<FenteRioDetailPageContentResponse.Glimpse>()
    /**
     * lateinit: getFaqDetails throws UninitializedPropertyAccessException if no non-null value was
     * ever set.
     */
    private lateinit var faq: EventDetailsListingAdapterStates.FenteRioFAQDetails
    private var onboardingVideos: List<FenteRioEventOnboardingVideo> = emptyList()
    private var onboardingVideosShorts: List<FenteRioEventOnboardingVideoShort> =
        emptyList()

    /**
     * Same rule as faq: getFooterDetails throws until setFooterDetails has received a non-null
     * value.
     */
    private lateinit var footerDetails: EventDetailsListingAdapterStates.FenteRioFooterDetails
    private fun injectDependencies() {
        InjectorHolder.injector.inject(this)
    }

    override fun getLayoutResourceID(): Int {
        return R.layout.activity_zalvara_live_multi_event_listing
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ZalvaraUtils.setLightStatusBarStyle(this)
        injectDependencies()
        showEventDetailsFragment()
    }

    /**
     * Turns the shared RefreshGate flag back on each time this screen leaves the foreground.
     */
    override fun onStop() {
        super.onStop()
        RefreshGate.isEnabled = true
    }

    /**
     * The end-state view is set up before the first fragment is attached, with this activity as
     * the second argument.
     */
    private fun showEventDetailsFragment() {
        getBinding().endStateView.setUp(FenteRioEndStateReferrer.EventListingScreen, this)
        // Uses replace without a back stack entry, so Back from this fragment leaves the activity.
        // commitNow runs the transaction synchronously, so the fragment is attached before
        // onCreate returns.
        supportFragmentManager.beginTransaction()
            .replace(R.id.content_fragment, FenteRioEventDetailsFragment())
            .commitNowAllowingStateLoss()
    }

    /**
     * Stacks a fragment over the current one; the transitions are set on the fragment before the
     * transaction is committed.
     */
    private fun showFragment(fragment: Fragment) {
        val fragmentTransaction: FragmentTransaction =
            supportFragmentManager.beginTransaction()
        // Apply sliding animation
        fragment.enterTransition = Slide(Gravity.END)
        fragment.exitTransition = Slide(Gravity.START)

        // add, not replace, keeps the fragment underneath alive. The back-stack entry is named
        // after the class, so Back pops only this fragment. The commit runs asynchronously and
        // tolerates a saved state.
        fragmentTransaction.add(R.id.content_fragment, fragment)
            .addToBackStack(fragment.javaClass.canonicalName)
            .commitAllowingStateLoss()
    }

    /**
     * Lets a caller supply the dialog that showProgress then shows and dismisses; passing null
     * makes the next showProgress(true) build a new one.
     */
    fun setProgressDialog(dialog: CustomDimProgressDialog?) {
        progressDialog = dialog
    }

    override fun getHeaderTitle(): String? = videoUrl
    override fun getFooterDetails(): FenteRioFooterDetails {
        return footerDetails
    }

    override fun getFaqDetails(): FenteRioFAQDetails {
        return faq
    }

    /**
     * A null argument returns early and keeps the previous FAQ value; it does not clear it.
     */
    override fun setFaqDetails(faq: FenteRioFAQDetails?) {
        this.faq = faq ?: return
    }

    override fun getGlimpses(): List<FenteRioDetailPageContentResponse.Glimpse> {
        return videos
    }

    override fun setHeaderTitle(url: String?) {
        this.videoUrl = url
    }

    override fun getOnboardingVideos(): List<FenteRioEventOnboardingVideo> {
        return onboardingVideos
    }

    override fun getOnboardingVideoShorts(): List<FenteRioEventOnboardingVideoShort> {
        return onboardingVideosShorts
    }

    /**
     * Null becomes an empty list, so getGlimpses never returns null; the list setters for
     * onboarding videos work the same way.
     */
    override fun setGlimpses(videos: List<FenteRioDetailPageContentResponse.Glimpse>?) {
        this.videos = videos.orEmpty()
    }

    /**
     * Like setFaqDetails, null leaves the last footer in place.
     */
    override fun setFooterDetails(footerDetails: FenteRioFooterDetails?) {
        this.footerDetails = footerDetails ?: return
    }

    override fun showTipsFragment() {
        showFragment(FenteRioTipsFragment())
    }

    override fun showEventListing(eventType: FenteRioEventType) {
        showFragment(FenteRioEventListingFragment.newInstance(eventType, true))
    }

    /**
     * Creates the dialog lazily on first show and reuses it afterward. setCancelable(true) is
     * applied only to a dialog created here, not to one passed to setProgressDialog.
     */
    override fun showProgress(isShow: Boolean) {
        if (isShow) {
            if (progressDialog == null) {
                progressDialog = CustomDimProgressDialog(this)
                progressDialog?.setCancelable(true)
                progressDialog?.show()
            } else {
                progressDialog?.show()
            }
        } else {
            // With no dialog yet, hiding is a no-op.
            progressDialog?.dismiss()
        }
    }

    override fun setOnboardingVideos(videos: List<FenteRioEventOnboardingVideo>?) {
        this.onboardingVideos = videos.orEmpty()
    }

    override fun setOnboardingVideoShorts(videos: List<FenteRioEventOnboardingVideoShort>?) {
        this.onboardingVideosShorts = videos.orEmpty()
    }

    /**
     * Copies fields from the post-event's eventDetails into a call-log payload and opens
     * FenteRioCallLogActivity with it.
     */
    override fun openCallLog(
        postEvent: EventState.PostEventState,
        referrer: FenteRioEventCardReferrer,
    ) {
        val intent =
            Intent(
                this,
                FenteRioCallLogActivity::class.java,
            )
        val data =
            FenteRioEventCallLogData(
                postEvent.eventDetails.eventId,
                eventName = postEvent.eventDetails.eventName,
                startDate = postEvent.eventDetails.startDate,
                feedbackUrl = postEvent.eventDetails.feedbackUrl,
                eventStatus = postEvent.eventDetails.eventStatus,
                invitationStatus = postEvent.eventDetails.eventType,
                referrer
            )
        // The receiving screen has to read the extra under this exact key.
        intent.putExtra("FenteRioEventCallLogData", data)
        startActivity(intent)
        // Called right after startActivity so the slide-in and stay animations apply to this
        // transition.
        overridePendingTransition(R.anim.slide_in_right_default, R.anim.anim_stay)
    }
}
