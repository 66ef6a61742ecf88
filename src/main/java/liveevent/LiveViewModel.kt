/*
 * Drives a live matching screen in which user actions from onAction and server events from the
 * repository's connection flow both end in setState or sendEffect on the base view model. A Search
 * action with a token starts the SDK and a retried connection. Outgoing requests reach the server
 * through the shared sdkEvents channel, and incoming ConnectionEvents go to handleConnectionEvent.
 * The flags isConnecting, isFirstTimeSearch, isCallEnded and isMemberReady, together with
 * elapsedTime, carry state between events. LiveBannerFlag chooses between the Idle/FindingMatch
 * path and the Waiting path. onCleared calls onClose, which logs out gamified users, cancels
 * viewModelScope and disposes the repository.
 */
package liveevent

import base.BaseViewModel
import com.zalvara.kmm.zalvara_live.domain.usecase.zalvara_live_tracking.FenteRioTrackingEvents
import com.zalvara.kmm.zalvara_live.presentation.zalvara_live.viewmodel.IFenteRioViewModel.CallEndReason
import com.zalvara.kmm.zalvara_live.presentation.zalvara_live.viewmodel.IFenteRioViewModel.EventEndReason
import com.zalvara.kmm.zalvara_live.presentation.zalvara_live.viewmodel.IFenteRioViewModel.FindMatchLabels
import com.zalvara.android.utils.AppCoroutineDispatchers
import experiment.LiveBannerFlag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import member.MemberRepository
import androidx.lifecycle.viewModelScope
import app.callero.FenteRioRepository
import sdk.SdkManager
import app.socket.request.ConnectionEvent
import socket.Disconnected
import socket.EventEnded
import app.socket.request.FenteRioRequest as LiveRequest
import socket.MatchFound
import socket.MatchUpdate
import socket.Open
import socket.Ready
import timeutil.TimeProvider
import tracking.LiveTracker
import java.util.concurrent.atomic.AtomicBoolean

class LiveViewModel(
    private val appCoroutineDispatchers: AppCoroutineDispatchers,
    private val repo: FenteRioRepository,
    private val dateProvider: TimeProvider,
    private val tracking: LiveTracker,
    private val memberRepository: MemberRepository,
    private val sdkManager: SdkManager,
    private val fenteRioOnboardingExperimentProvider: LiveBannerFlag,
) : BaseViewModel<LiveContract, LiveEffect>() {
    /**
     * Starts true and is set false only when a MatchUpdate reports the event ended. Nothing in
     * this class sets it back, so every later MatchUpdate is ignored.
     */
    private val isConnecting = AtomicBoolean(true)
    /**
     * True until the first MatchFound. findMatchLabels uses it to choose between the first-search
     * and repeat-search labels.
     */
    private val isFirstTimeSearch = MutableStateFlow(true)
    /**
     * Only moves from false to true, through compareAndSet in CallEnded. Every Ended state copies
     * its current value.
     */
    private val isCallEnded = MutableStateFlow(false)
    /**
     * Holds the last time carried by a MatchUpdate, so ElapsedTick, Heartbeat and ReadyToJoin can
     * rebuild Waiting or Elapsed without a new event.
     */
    private val elapsedTime = MutableStateFlow(0L)
    /**
     * Holds the last searched query. trackEvent sends it as the entry point, and it is an empty
     * string before any search.
     */
    private val query = MutableStateFlow("")
    /**
     * Set once, when the first ready MatchUpdate with a time arrives. updateCallState uses it to
     * choose FindingMatch over Countdown.
     */
    private val isMemberReady = MutableStateFlow(false)

    private fun findMatchLabels() =
        if (isFirstTimeSearch.value) FindMatchLabels.FIRST_TIME_SEARCH else FindMatchLabels.SEARCH

    /**
     * This one channel is handed to repo.connect on every connection attempt. Actions can
     * therefore queue requests before a connection exists or while it is being retried.
     */
    private val sdkEvents by lazy {
        // With unlimited capacity, trySend never suspends, and requests stay buffered until they
        // are read.
        Channel<LiveRequest>(
            Channel.UNLIMITED
        )
    }
    /**
     * 300000 ms is five minutes. Connect adds it to the current time to build the SearchingState
     * timeout.
     */
    private val timeoutMillis = 300000L

    private fun initializeSdk() {
        sdkManager.initialize("zalvara_live")
    }

    private fun isOnboardingExperimentActive(): Boolean {
        // The flag is read on every call rather than cached, so each branch below uses its value
        // at that moment.
        return fenteRioOnboardingExperimentProvider.isEnabled
    }

    private suspend fun logoutMeetSdkForGamifiedUser() {
        // Logs out only when the member is gamified, and does nothing otherwise.
        if (memberRepository.isGamifiedUser()) sdkManager.logout()
    }

    private fun updateElapsedTime(timeMillis: Long) {
        // With the flag on, the state becomes Idle with the given time. With it off, Waiting takes
        // elapsedTime, which the only caller has just set to that same time.
        if (isOnboardingExperimentActive()) {
            setState(LiveContract.Idle(timeMillis))
        } else {
            setState(LiveContract.Waiting(elapsedTime.value))
        }
    }

    private fun updateCallState() {
        // With the flag off, or once the member is ready, the search screen shows at once.
        // Otherwise a Countdown ends at currentSeconds() plus 10; for example, 1000 gives 1010.
        if (isOnboardingExperimentActive()) {
            if (isMemberReady.value) {
                setState(LiveContract.FindingMatch(findMatchLabels()))
            } else {
                val fallbackCountdownMillis = dateProvider.currentSeconds() + 10
                setState(LiveContract.Countdown(fallbackCountdownMillis))
            }
        } else {
            setState(LiveContract.FindingMatch(findMatchLabels()))
        }
    }

    private suspend fun connect(name: String, id: String) {
        // Suspends for as long as the repository flow emits, handling events one at a time. An
        // exception thrown by the handler ends the collection and leaves through connect to the
        // retryWithBackoff block in Search.
        repo.connect(name, id, sdkEvents).collect { event ->
            handleConnectionEvent(event)
        }
    }

    private suspend fun handleConnectionEvent(event: ConnectionEvent) {
        when (event) {
            Open -> {
                // After a reconnect, a screen already searching asks for a match again, because
                // the new connection has no pending request.
                val currentState = state.value
                val isActiveWithoutJoinRequest =
                    currentState is LiveContract.FindingMatch || currentState is LiveContract.SearchingState
                if (isActiveWithoutJoinRequest) {
                    sdkEvents.trySend(LiveRequest.newFindMatch())
                }
            }

            is Disconnected -> {
                // Throwing here, rather than setting state, ends the current collection in
                // connect.
                throw Exception("Disconnected")
            }

            is MatchUpdate -> {
                // Once the event has ended, later updates are dropped.
                if (!withContext(appCoroutineDispatchers.io) {
                        isConnecting.get()
                    }) return
                // The Boolean fields are nullable, so the code compares them with true and treats
                // null as false.
                if (event.isCancelled == true) {
                    sdkEvents.trySend(LiveRequest.newLeaveEvent("event_cancelled"))
                    setState(
                        LiveContract.Ended(
                            isCallEnded.value,
                            EventEndReason.EVENT_CANCELLED
                        )
                    )
                    return
                }
                if (event.isEnded == true) {
                    withContext(appCoroutineDispatchers.io) {
                        isConnecting.set(false)
                    }
                    // A screen still in Idle first gets ShowNoMatch and waits six seconds.
                    // updateCallState then moves it on. The launch keeps this delay from blocking
                    // the collection of further events.
                    viewModelScope.launch(appCoroutineDispatchers.main) {
                        if (state.value is LiveContract.Idle) {
                            sendEffect(LiveEffect.ShowNoMatch)
                            delay(6000)
                        }
                        updateCallState()
                    }
                    return
                }
                val eventTime = event.time
                // A ready update is checked before the plain time update, and its return skips the
                // date comparison below.
                if (event.isReady == true && eventTime != null) {
                    elapsedTime.value = eventTime
                    isMemberReady.compareAndSet(false, true)
                    if (isOnboardingExperimentActive()) {
                        setState(LiveContract.Idle(eventTime, true))
                    } else {
                        val currentState = state.value
                        // Without the flag, Idle and Elapsed keep their kind with the new time,
                        // and every other state turns into Waiting.
                        when (currentState) {
                            is LiveContract.Idle -> setState(
                                LiveContract.Idle(
                                    eventTime
                                )
                            )
                            is LiveContract.Elapsed -> setState(LiveContract.Elapsed(eventTime))
                            else -> setState(LiveContract.Waiting(eventTime))
                        }
                    }
                    return
                }

                if (eventTime != null) {
                    elapsedTime.value = eventTime
                    // startOfToday() is divided by 1000 before it is compared with eventTime. For
                    // example, 1_700_000_000_000 gives 1_700_000_000, and an eventTime above that
                    // only refreshes an Idle state, while any other value goes to
                    // updateElapsedTime.
                    val todayStartOfDay = dateProvider.startOfToday() / 1000

                    if (todayStartOfDay < eventTime) {
                        if (state.value is LiveContract.Idle) {
                            setState(LiveContract.Idle(eventTime))
                        }
                    } else {
                        updateElapsedTime(eventTime)
                    }
                }
            }

            is MatchFound -> {
                // Later searches show the repeat-search labels.
                isFirstTimeSearch.compareAndSet(true, false)
                viewModelScope.launch(appCoroutineDispatchers.main) {
                    // Coming from SearchingState, the screen shows a connecting label without the
                    // second FindingMatch flag for three seconds before Matched. Any other state
                    // becomes Matched at once.
                    if (state.value is LiveContract.SearchingState) {
                        setState(
                            LiveContract.FindingMatch(
                                FindMatchLabels.CONNECTING,
                                false
                            )
                        )
                        delay(3000)
                    }
                    setState(LiveContract.Matched(event.name, event.id))
                }
            }

            is EventEnded -> {
                // Only these two reason strings are handled, and any other reason leaves the state
                // unchanged.
                when (event.reason) {
                    "zalvara_live_event_end" -> {
                        sdkEvents.trySend(LiveRequest.newLeaveEvent("no_more_matches"))
                        setState(
                            LiveContract.Ended(
                                isCallEnded.value,
                                EventEndReason.NO_MORE_MATCH
                            )
                        )
                    }

                    "EVENT_ENDED" -> {
                        sdkEvents.trySend(LiveRequest.newLeaveEvent("event_ended"))
                        setState(
                            LiveContract.Ended(
                                isCallEnded.value,
                                EventEndReason.EVENT_ENDED
                            )
                        )
                    }
                }
            }

            is Ready -> {
                sendEffect(LiveEffect.ShowInvalidQuery)
            }
        }
    }

    fun onAction(action: ProfileAction) {
        when (action) {
            is ProfileAction.Search -> {
                query.value = action.query
                val token = action.token
                // A null or empty token never starts a connection and only shows ShowInvalidQuery.
                if (token.isNullOrEmpty()) {
                    sendEffect(LiveEffect.ShowInvalidQuery)
                } else {
                    // Runs on the default dispatcher. Every attempt made by retryWithBackoff
                    // reconnects with the same query and token.
                    viewModelScope.launch(appCoroutineDispatchers.default) {
                        initializeSdk()
                        retryWithBackoff {
                            connect(action.query, token)
                        }
                    }
                }
            }

            is ProfileAction.ElapsedTick -> {
                setState(LiveContract.Elapsed(elapsedTime.value))
            }

            is ProfileAction.ReadyToJoin -> {
                trackEvent(FenteRioTrackingEvents.READY_TO_JOIN)
                if (isOnboardingExperimentActive()) {
                    setState(LiveContract.FindingMatch(findMatchLabels()))
                } else {
                    setState(LiveContract.Waiting(elapsedTime.value))
                }
            }

            is ProfileAction.Heartbeat -> {
                // With the flag on, the heartbeat leaves the state alone. In both cases the
                // heartbeat request is queued.
                if (!isOnboardingExperimentActive()) {
                    setState(LiveContract.Waiting(elapsedTime.value))
                }
                sdkEvents.trySend(LiveRequest.newHeartbeat())
            }

            ProfileAction.FindMatchRetry -> {
                sdkEvents.trySend(LiveRequest.newFindMatch())
            }

            is ProfileAction.Join -> {
                setState(LiveContract.Joining(action.name, action.id))
            }

            is ProfileAction.ConnectAction -> {
                setState(LiveContract.Joining(action.profile.id, action.timer.sessionId))
            }

            is ProfileAction.CallEnded -> {
                // compareAndSet keeps the flag true once it is set, even if a later CallEnded
                // carries false.
                isCallEnded.compareAndSet(false, action.isEnded)
                when (action.reason) {
                    CallEndReason.CALL_NO_SHOW -> {
                        // A no-show shows Calling for four seconds and then returns to the search.
                        viewModelScope.launch(appCoroutineDispatchers.main) {
                            setState(LiveContract.Calling)
                            delay(4000)
                            setState(
                                LiveContract.FindingMatch(
                                    findMatchLabels()
                                )
                            )
                        }
                    }

                    CallEndReason.AUTO_DISCONNECT -> {
                        setState(LiveContract.FindingMatch(findMatchLabels()))
                    }

                    CallEndReason.MEMBER_ENDED -> {
                        setState(
                            LiveContract.Rejected(action.callId)
                        )
                    }

                    else -> {

                    }
                }
                // The end-call request is queued for every reason, including those in the empty
                // else branch that leave the state unchanged.
                sdkEvents.trySend(
                    LiveRequest.newEndCall(
                        action.callId,
                        action.reason.endReasonValue
                    )
                )
            }

            is ProfileAction.CallEndReasons -> {
                sdkEvents.trySend(LiveRequest.newEndCallReason(action.callId, action.reasons))
                setState(LiveContract.FindingMatch(findMatchLabels()))
            }

            // Only tracks and asks for confirmation. The leave request is sent when LeaveConfirm
            // follows.
            ProfileAction.RetryAction -> {
                trackEvent(FenteRioTrackingEvents.CALL_LEAVE_CLICK)
                sendEffect(LiveEffect.ShowLeaveConfirm)
            }

            ProfileAction.LeaveConfirm -> {
                trackEvent(FenteRioTrackingEvents.CALL_LEAVE_CONFIRM)
                sdkEvents.trySend(LiveRequest.newLeaveEvent("member_exit"))
                setState(
                    LiveContract.Ended(
                        isCallEnded.value,
                        EventEndReason.MEMBER_EXIT
                    )
                )
            }

            is ProfileAction.Connect -> {
                viewModelScope.launch(appCoroutineDispatchers.main) {
                    val memberId = memberRepository.getMemberLogin()
                    // The timeout is an absolute time: a currentMillis of 1_000_000 gives
                    // 1_300_000.
                    val timeout = dateProvider.currentMillis() + timeoutMillis
                    setState(
                        LiveContract.SearchingState(
                            mid = memberId,
                            timeout = timeout,
                            gender = memberRepository.getGender(),
                        )
                    )
                }
            }

            is ProfileAction.CancelAction -> {
                trackEvent(FenteRioTrackingEvents.CALL_BACK_PRESS)
                sendEffect(LiveEffect.NavigateBack)
            }

            is ProfileAction.AppKilled -> {
                // AppKilled and LoggedOut send different leave reasons to the server but both end
                // in the MEMBER_EXIT state.
                sdkEvents.trySend(LiveRequest.newLeaveEvent("app_killed"))
                setState(
                    LiveContract.Ended(
                        isCallEnded.value,
                        EventEndReason.MEMBER_EXIT
                    )
                )
            }

            is ProfileAction.LoggedOut -> {
                sdkEvents.trySend(LiveRequest.newLeaveEvent("app_logged_out"))
                setState(
                    LiveContract.Ended(
                        isCallEnded.value,
                        EventEndReason.MEMBER_EXIT
                    )
                )
            }
        }
    }

    override fun initialState(): LiveContract {
        return LiveContract.Idle(null)
    }

    fun onClose() {
        // The logout runs in its own scope rather than in viewModelScope, so the viewModelScope
        // cancellation it triggers does not cancel the logout. repo.dispose() below runs at once,
        // without waiting for this block.
        CoroutineScope(appCoroutineDispatchers.main).launch {
            logoutMeetSdkForGamifiedUser()
            viewModelScope.cancel()
        }
        repo.dispose()
    }

    fun trackEvent(
        trackableEvent: String,
        hasCallEnded: Boolean? = null,
    ) {
        // hasCallEnded is passed as hasJOinedSuccessfully, and it stays null unless the caller
        // supplies it.
        tracking.track(
            LiveTracker.TrackingEvent(
                trackableEvent = trackableEvent,
                entryPoint = query.value,
                hasJOinedSuccessfully = hasCallEnded
            )
        )
    }

    override fun onCleared() {
        super.onCleared()
        onClose()
    }
}
