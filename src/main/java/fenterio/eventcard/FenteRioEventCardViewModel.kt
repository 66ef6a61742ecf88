/*
 * Drives a single event card on screen: it turns the repository's stream of event details into
 * card states, and it turns user actions into repository calls, tracking and one-off events. Load
 * and Reload both start observation through getEventStatus. The mapped state carries
 * handleWidgetAction as its callback, so widget clicks come back into this class. Card states go
 * out through state, while navigation, loading and error signals go out through event or
 * dispatchEvent.
 */
package fenterio.eventcard

import androidx.lifecycle.viewModelScope
import app.events.state.MapEventDetailsInput
import app.events.state.MapEventDetailsToEventState
import app.liveevent.repository.ProfileStateSource
import app.liveevent.repository.RefreshGate
import app.tracking4.FenteRioTracker
import app.tracking4.TrackingData
import widgetaction.EventAction
import confirmation.ConfirmEventInput
import confirmation.ConfirmEventResult
import confirmation.ConfirmShaadiLiveEventUseCase
import confirmation.ErrorType
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.data.preference.gender
import com.zalvara.android.feature.zalvara_live.data.zalvara_live_event_details.model.FenteRioDetailPageContent
import com.zalvara.android.feature.zalvara_live.data.zalvara_live_event_listing.repository.model.FenteRioCallType
import com.zalvara.android.feature.zalvara_live.data.zalvara_live_event_status.tracking.FenteRioEventCardReferrer
import com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_event_listing.fragment.FenteRioOnboardingData
import com.zalvara.android.utils.AppCoroutineDispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import staticcontent.ShaadiLiveStaticContentRepository
import base.BaseViewModel
import fenterio.eventdetails.buildFaqDetails
import fenterio.eventdetails.buildFooterDetails

class FenteRioEventCardViewModel(
    private val eventDetailsWidgetRepository:ProfileStateSource,
    private val fenteRioStaticContentRepository: ShaadiLiveStaticContentRepository,
    private val mapEventDetailsToEventState: MapEventDetailsToEventState,
    private val confirmFenteRioEventUseCase: ConfirmShaadiLiveEventUseCase,
    private val appCoroutineDispatchers: AppCoroutineDispatchers,
    private val fenteRioTracking : FenteRioTracker,
    private val prefs : IPreferenceHelper
) : BaseViewModel<FenteRioEventCardState, FenteRioEventCardEvent>() {


    /**
     * Holds the running observation so that a later Load or Reload can cancel it; without this,
     * each call would add another collector posting to the same state.
     */
    private var eventStatusJob: Job? = null

    // Observes the event details and posts the matching card state
    private fun getEventStatus() {
        eventStatusJob?.cancel()
        // Runs on the computation dispatcher, which is why results are sent with postValue rather
        // than set directly.
        eventStatusJob = viewModelScope.launch(appCoroutineDispatchers.computation) {
            // collectLatest drops the mapping of an older emission when a newer one arrives, so
            // only the latest details reach the state.
            eventDetailsWidgetRepository.observe().collectLatest {
                    // A null emission skips the mapper, and a mapping without an eventState is
                    // treated the same way, so both cases end in Empty.
                    val eventMapper = it?.let { eventDetails ->
                        mapEventDetailsToEventState.map(
                            MapEventDetailsInput(
                                eventDetails = eventDetails,
                                onAction = ::handleWidgetAction
                            )
                        )
                    }
                    if (eventMapper?.eventState != null) {
                       // The gender is read from preferences on each emission, not cached in the
                       // view model.
                       state.postValue(
                            FenteRioEventCardState.Loaded(
                                eventState =  eventMapper.eventState, gender = prefs.gender
                            )
                      )
                    }
                   else {
                        state.postValue(
                            FenteRioEventCardState.Empty
                        )
                    }


            }

        }
    }

    fun handleViewAction(action: FenteRioCardAction){
        when (action) {
            FenteRioCardAction.Load -> {
                getEventStatus()
            }
            FenteRioCardAction.Reload-> {
                // Unlike Load, Reload sets the shared RefreshGate flag before observing again;
                // nothing in this class sets it back to false.
                RefreshGate.isEnabled = true
                getEventStatus()
            }
        }

    }
    fun handleWidgetAction(action: EventAction) {
        when(action){
            is EventAction.CountMeIn -> {
                // The confirmation runs in its own coroutine, so the tracking call below fires at
                // once and does not wait for the confirmation result.
                confirmEvent(action)
                handleWidgetAction(EventAction.TrackEvent(
                    eventId = action.eventDetails.eventId,
                    eventType = action.eventDetails.eventType,
                    eventStatus = action.eventDetails.eventStatus,
                    event = "zalvara_live_count_me_in_clicked",
                ))

            }
            is EventAction.JoinNow -> {
                // Only VOX calls fetch detail page content first; any other call type opens the
                // action's url directly.
                if (action.callType == FenteRioCallType.VOX){
                    joinVox(action)
                }else{
                    dispatchEvent(FenteRioEventCardEvent.OpenUrl(action.url))
                }
            }
            is EventAction.ClearMatches ->{
                viewModelScope.launch {
                    eventDetailsWidgetRepository.clear()
                }

            }
            is EventAction.TrackEvent ->{
                // The event type is reported as memberInvitationStatus. Every card event uses
                // MY_ZALVARA_WIDGET as its referrer.
                fenteRioTracking.track(
                    trackingData = TrackingData.MultiEventTracking(
                        eventStatus = action.eventStatus,
                        memberInvitationStatus = action.eventType,
                        event =action.event,
                        eventId = action.eventId,
                        referrer = FenteRioEventCardReferrer.MY_ZALVARA_WIDGET
                    )
                )
            }

            is EventAction.Cta->{
                fenteRioTracking.track(
                    trackingData = TrackingData.CtaTracking(
                        event = action.event
                    )
                )
            }

            is EventAction.ViewMatches->{
                // ViewMatches both posts ShowMatches and reports a view matches click through the
                // TrackEvent branch.
                event.postValue(FenteRioEventCardEvent.ShowMatches(eventDetails = action.eventDetails))
                handleWidgetAction(EventAction.TrackEvent(
                    eventId = action.eventDetails.eventId,
                    eventType = action.eventDetails.eventType,
                    eventStatus = action.eventDetails.eventStatus,
                    event = "zalvara_live_view_matches_clicked"
                ))
            }
            is EventAction.Navigate -> {
                event.postValue(FenteRioEventCardEvent.ShowEventDetail(eventDetails = action.eventDetails))
            }
            is EventAction.Start-> {
                viewModelScope.launch {
                    // Start also sets the RefreshGate flag, here inside the coroutine just before
                    // the repository start call.
                    RefreshGate.isEnabled = true
                    eventDetailsWidgetRepository.start()
                }
            }
            is EventAction.SelectMatch->{
                viewModelScope.launch {
                    eventDetailsWidgetRepository.select(action.value)
                }
            }
        }

    }

    /**
     * Confirms participation and reacts to the result. Success reloads the repository and sends
     * Done. Conflict sends AlreadyConfirmed only. Expired, Timeout and Unknown each call one
     * repository method (stop, reset or refresh) and then send ConfirmError. A null error type
     * ends with no further event.
     */
    private fun confirmEvent(action : EventAction.CountMeIn) {
         viewModelScope.launch {
            dispatchEvent(FenteRioEventCardEvent.Loading)
            val result: ConfirmEventResult = confirmFenteRioEventUseCase(
                ConfirmEventInput(action.eventDetails.eventId)
            )
                // Idle is set on every outcome before branching, so the Loading sent above is
                // always replaced, even when a null error type returns early.
                event.value = FenteRioEventCardEvent.Idle

            if(result.isSuccess){
                eventDetailsWidgetRepository.load()
                dispatchEvent(FenteRioEventCardEvent.Done)
            }else{
                val error = result.errorType
                when (error){
                    ErrorType.Conflict ->{
                        dispatchEvent(FenteRioEventCardEvent.AlreadyConfirmed(action.eventDetails))
                        return@launch
                    }
                    is ErrorType.Expired ->  {
                        eventDetailsWidgetRepository.stop()

                    }
                    is ErrorType.Timeout -> {
                        eventDetailsWidgetRepository.reset()
                    }
                    is ErrorType.Unknown ->{
                        eventDetailsWidgetRepository.refresh()
                    }
                    null -> return@launch
                }

                // Reached only by the Expired, Timeout and Unknown branches, because Conflict and
                // null return before it.
                dispatchEvent(FenteRioEventCardEvent.ConfirmError(errorType = error,action.eventDetails))
            }
        }

    }
    private fun joinVox(action : EventAction.JoinNow) {
        // Loading is sent before the coroutine starts, so it goes out even if fetching the content
        // fails.
        dispatchEvent(FenteRioEventCardEvent.Loading)
        viewModelScope.launch {
          try {
            // first() takes a single emission of the content flow and stops collecting; an empty
            // flow throws NoSuchElementException, which lands in the catch below.
            val content: FenteRioDetailPageContent =
                fenteRioStaticContentRepository.detailPageContent().first()
             event.value = FenteRioEventCardEvent.Idle
             dispatchEvent(
                 FenteRioEventCardEvent.OpenEventDetails(
                     eventId = action.eventId,
                     eventUrl = content.eventUrl,
                     onBoardingData = FenteRioOnboardingData(
                         content.eventFenteRioEventOnboardingVideos,
                         content.shortOnboardingVideos,
                         content.pastGlimpseVideos,
                         buildFaqDetails(content.faqs),
                         buildFooterDetails(content.fenteRioHelplineNumber))
                 ),
            )
          } catch (e: Exception) {
            // Any failure, whether from the fetch or from building the onboarding data, sends Idle
            // and prints the stack trace; no error event reaches the view.
            dispatchEvent(FenteRioEventCardEvent.Idle)
            e.printStackTrace()
          }
        }

    }




}
