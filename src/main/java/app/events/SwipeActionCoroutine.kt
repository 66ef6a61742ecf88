/*
 * Routes each swipe-container action to a branch that logs analytics, emits UI states on stateFlow
 * and one-off effects on effectFlow, and calls the pager, repositories, the undo use case or the
 * hint tracker. Many branches act only when the action's profileId is a ProfileId and otherwise do
 * nothing. Within a branch, emissions happen in the written order, so collectors see the card
 * overlay before the following decline or dismiss state. The Block branch starts a separate
 * collection in viewModelScope whose results arrive after this function has returned.
 */
package app.events

import android.util.Log
import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import com.zalvara.android.feature.matches_stack.presentation.matches_stack_component.viewmodel.Overlay
import com.zalvara.android.feature.matches_stack.presentation.swipe_matches_container.viewmodel.ISwipeMatchesContainerAction
import com.zalvara.android.feature.matches_stack.presentation.undo_feature.PendingAction
import com.zalvara.android.feature.matches_stack.usecase.matches_swipe_paradigm_view_tracking.Events
import com.zalvara.android.model.profile.menu.IProfileOption
import com.zalvara.android.model.relationship.RelationshipStatus
import com.zalvara.android.tracking.TrackableEvent
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import app.profile.detail.BlockDialogBuilder
import app.profile.detail.ReportMisuseInput
import app.undo.UndoMessage
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.util.Locale

/**
 * Suspends on every emit, repository call and the 100 ms delay, so it must run in a coroutine. The
 * early `?: return` exits simply end the call, because nothing follows the when.
 */
suspend fun SwipeMatchesContainerViewModel.handleAction(action: ISwipeMatchesContainerAction.Actions) {
    when (action) {
        ISwipeMatchesContainerAction.Actions.RefineClicked -> {
            //filter
            logEvent(Events.refine_clicked)
            // When profileTypeConstants is null the refine click is logged but no RefineEvent is
            // emitted.
            profileTypeConstants?.let { profileTypeConstants ->
                val profileFilterData = pageRepo.getPagingData(profileTypeConstants, 0)
                if (profileFilterData != null) {
                    stateFlow.emit(
                        RefineEvent(
                            profileFilterData.pageKey,
                            profileTypeConstants
                        )
                    )
                }
            }
        }
        is ISwipeMatchesContainerAction.Actions.Add -> {
            Log.d(tag, "add: ${action.profiles}")
            // The whole Add action, not only its profiles, is handed to handleUndo.
            handleUndo(action)
        }
        ISwipeMatchesContainerAction.Actions.Refine -> {
            // The pager is refined before the state is emitted, so collectors react to an already
            // refined pager.
            pager.refine()
            stateFlow.emit(LoginViewUtils)
        }
        ISwipeMatchesContainerAction.Actions.SwitchToListing -> {
            stateFlow.emit(ViewRefreshed)
            logEvent(Events.switch_to_listing)
        }
        ISwipeMatchesContainerAction.Actions.PartnerPreferenceClicked -> {
            logEvent(Events.partner_preference_clicked)
            stateFlow.emit(ViewClickSave)
        }
        ISwipeMatchesContainerAction.Actions.UndoClicked -> {
            logEvent(Events.undo_clicked)
            // The entry is peeked before undo() runs, so the tracked id belongs to the entry being
            // undone. With an empty stack nothing is tracked, but undo() is still called.
            val undoMessage = undoUsecase.peek()
            undoMessage?.let { message ->
                trackEvents(message.profileId.id, TrackableEvent.undo_swipe.toString())
            }
            undoUsecase.undo()
        }
        is ISwipeMatchesContainerAction.Actions.PositiveSwipe -> {
            handlePositiveSwipe(action)
        }
        is ISwipeMatchesContainerAction.Actions.NegativeSwipe -> {
            handleNegativeSwipe(action)
        }
        is ISwipeMatchesContainerAction.Actions.Accept -> {
            // This effect is emitted even when profileId is not a ProfileId, and in that case
            // nothing else happens.
            effectFlow.emit(ViewShowSort)
            if (action.profileId is ProfileId) {
                stateFlow.emit(ShowCardOverlay(Overlay.Accept))
                stateFlow.emit(ViewDismissed)
                // Records the accepted profile for undo, exactly as the Connect branch does.
                registerPositiveActionForUndo(action.profileId as ProfileId)
            }
        }
        is ISwipeMatchesContainerAction.Actions.Block -> {
            val blockedProfile = action.profileId
            if (blockedProfile is ProfileId) {
                stateFlow.emit(ShowCardOverlay(Overlay.Block))
                effectFlow.emit(ViewOpenFilters)
                stateFlow.emit(ViewClickDecline)
                val profileId = blockedProfile.id
                val triggeredFromScreen = action.params
                // Bundles the id, the "block" option, the screen the action came from and the view
                // model's profileOptionSource for the profile option use case.
                val param = IProfileOption.UseCase.ProfileOptionDataHolder(
                    profileId,
                    "block",
                    triggeredFromScreen,
                    profileOptionSource
                )
                trackEvents(
                    blockedProfile.id,
                    "profile_blocked"
                )
                // The LiveData result is turned into a Flow and collected in viewModelScope. Each
                // emitted value goes to profileMenuCollector together with this view model and the
                // action, and keeps arriving after handleAction returns.
                profileOptionUsecase.onProfileMenuOptionClick(param).asFlow().onEach {
                    profileMenuCollector(this, action, it)
                }.launchIn(viewModelScope)
            }
        }
        is ISwipeMatchesContainerAction.Actions.Connect -> {
            effectFlow.emit(ViewShowSort)
            if (action.profileId is ProfileId) {
                stateFlow.emit(ShowCardOverlay(Overlay.Connect))
                stateFlow.emit(ViewDismissed)
                registerPositiveActionForUndo(action.profileId as ProfileId)
            }
        }
        is ISwipeMatchesContainerAction.Actions.NotNow -> {
            if (action.profileId is ProfileId) {
                stateFlow.emit(ShowCardOverlay(Overlay.NotNow))
                stateFlow.emit(ViewClickDecline)
                // handleNotNow takes no id and runs only after both states have been emitted.
                handleNotNow()
            }
        }
        is ISwipeMatchesContainerAction.Actions.ReportAbuse -> {
            val profileId = action.profileId
            if (profileId is ProfileId) {
                // A missing detail ends handleAction with no wizard and no tracking.
                val profileDetail = fetchProfileDetail(profileId)
                profileDetail ?: return
                // Report abuse builds block-dialog params, while ReportMisuse below builds misuse
                // params. Both use the profile's display name, and both track "profile_report".
                val params = BlockDialogBuilder.getBlockParams(ReportMisuseInput(profileDetail.basic.displayName))
                stateFlow.emit(StartReportMisuseWizard(profileId, params))
                trackEvents(profileId.id, "profile_report")
            }
        }
        is ISwipeMatchesContainerAction.Actions.ReportMisuse -> {
            val profileId = action.profileId
            if (profileId is ProfileId) {
                val profileDetail = fetchProfileDetail(profileId)
                profileDetail ?: return
                val params = BlockDialogBuilder.getReportMisuseParams(ReportMisuseInput(profileDetail.basic.displayName))

                stateFlow.emit(StartReportMisuseWizard(profileId, params))
                trackEvents(profileId.id, "profile_report")
            }
        }
        // Shows the same overlay and decline state as NotNow, but without a ProfileId check and
        // without calling handleNotNow.
        ISwipeMatchesContainerAction.Actions.ShowNotNowOverlay -> {
            stateFlow.emit(ShowCardOverlay(Overlay.NotNow))
            stateFlow.emit(ViewClickDecline)
        }
        is ISwipeMatchesContainerAction.Actions.Report -> {
            // Unlike Block, this branch uses action.profileId.id directly with no type check.
            stateFlow.emit(ShowCardOverlay(Overlay.Report))
            effectFlow.emit(ViewOpenFilters)
            stateFlow.emit(ViewClickDecline)
            val param = IProfileOption.UseCase.ProfileOptionDataHolder(
                action.profileId.id,
                "report",
                action.params,
                profileOptionSource
            )
            // The use case result is not observed here, whereas the Block branch collects it.
            profileOptionUsecase.onProfileMenuOptionClick(param)
        }
        is ISwipeMatchesContainerAction.Actions.NewMatchConnect -> {
            val profileId = action.profileId
            if (profileId is ProfileId) {
                // Match items are fetched for this single id, and only the first item is used for
                // the upgrade prompt.
                val matchItemsToUpgrade =
                    matchesRepository.fetchMatchItems(
                        listOf(
                            profileId.id
                        )
                    )
                // An empty result emits nothing. The connect attempt below is tracked in either
                // case.
                if (matchItemsToUpgrade.isNotEmpty()) {
                    stateFlow.emit(
                        ShowJustJoinUpgradeToConnect(
                            profileId,
                            matchItemsToUpgrade.first()
                        )
                    )
                }
                trackEvents(profileId.id, "new_match_connect_attempt")
            }
        }
        is ISwipeMatchesContainerAction.Actions.SwipeTooltip -> {
            handleSwipeTooltip(action)
        }
        is ISwipeMatchesContainerAction.Actions.ProfilePassed -> {
            // The scroll/pass tracking fires before any lookup, even for profiles without cached
            // detail.
            trackScrollAndPassedEvent(action.profileId)
            val profileId = action.profileId
            // Only a cached detail is used. When it is null, the status check is skipped and just
            // handlePassed runs.
            val profileDetail = fetchProfileDetailCachedOrNull(profileId)
            if (profileDetail != null) {
                // Suspends for 100 ms before the relationship status is read.
                delay(100)
                // status is null if the upper-cased contactStatus matches no RelationshipStatus
                // constant. toUpperCase() uses the root locale.
                val status = RelationshipStatus.values().firstOrNull { it.name == profileDetail.relationshipActions.contactStatus.toUpperCase(Locale.ROOT) }
                Log.d(tag, "profileId -> ${action.profileId.id} $status")
                // For example, a contactStatus of "profile_blocked" upper-cases to PROFILE_BLOCKED
                // and emits decline plus open filters. A null or any other status emits nothing.
                when (status) {
                    RelationshipStatus.MEMBER_CONTACTED_TODAY,
                    RelationshipStatus.MEMBER_CONTACTED,
                    RelationshipStatus.MEMBER_BLOCKED,
                    RelationshipStatus.PROFILE_CONTACTED,
                    RelationshipStatus.MEMBER_FILTERED_CONTACTED,
                    RelationshipStatus.PROFILE_HIDDEN,
                    RelationshipStatus.PROFILE_BLOCKED-> {
                        stateFlow.emit(ViewClickDecline)
                        effectFlow.emit(ViewOpenFilters)
                    }
                    else -> {
                    }
                }
            }
            // Runs whether or not a detail was found.
            handlePassed()
        }
        is ISwipeMatchesContainerAction.Actions.BottomSheetStateChanged -> {
            // The expanded flag picks between the two bottom sheet events.
            val event = if (action.expanded) Events.bottomsheet_expanded else Events.bottomsheet_collapsed
            logEvent(event)
        }
        is ISwipeMatchesContainerAction.Actions.SurfacedUpgradePitch -> {
            val event = when (action.pitchType) {
                ISwipeMatchesContainerAction.Actions.SurfacedUpgradePitch.PitchType.accept_pitch -> Events.accept_pitch_viewed
                ISwipeMatchesContainerAction.Actions.SurfacedUpgradePitch.PitchType.connect_pitch -> Events.connect_pitch_viewed
            }
            logEvent(event)
        }
        is ISwipeMatchesContainerAction.Actions.UpgradePitchClicked -> {
            val event = when (action.pitchType) {
                ISwipeMatchesContainerAction.Actions.UpgradePitchClicked.PitchType.accept_pitch -> Events.accept_pitch_cta
                ISwipeMatchesContainerAction.Actions.UpgradePitchClicked.PitchType.connect_pitch -> Events.connect_pitch_cta
                ISwipeMatchesContainerAction.Actions.UpgradePitchClicked.PitchType.just_join -> Events.just_join_pitch_cta
            }
            // A null profileId falls back to an empty id, and the same value goes to both the
            // tracking call and ConnectQueue.
            fireCrownAndMatchCardSwipe(event, action.profileId?.id ?: "")
            stateFlow.emit(ConnectQueue(action.profileId?.id ?: ""))
        }
        is ISwipeMatchesContainerAction.Actions.ExternallyPerformedAction -> {
            handleExternallyPerformedEvents(action)
        }
        ISwipeMatchesContainerAction.Actions.CheckAcceptHint -> {
            // The accept hint is emitted only when the tracker allows it. Nothing is recorded
            // here.
            if (hintTracker.shouldShow()) {
                stateFlow.emit(ViewClickAccept)
            }
        }
        ISwipeMatchesContainerAction.Actions.CheckBlockHint -> {
            // The hint is marked shown and its count incremented before shouldShowNext is checked,
            // so that check sees the updated count.
            hintTracker.markShown()
            hintTracker.incrementCount()
            if (hintTracker.shouldShowNext())
                stateFlow.emit(ViewClickBlock)
        }
        ISwipeMatchesContainerAction.Actions.DeleteOldProfile -> {
            pager.deleteOldProfile()
        }
        ISwipeMatchesContainerAction.Actions.Rollback -> {
            // With no recorded profile, the rollback is a no-op.
            val lastProfileId = eventJourney.getLast()
            lastProfileId ?: return
            // Replays the last profile as a positive undo message with the flag false.
            stateFlow.emit(
                RollBackEvent(
                    UndoMessage(
                        lastProfileId,
                        PendingAction.Positive
                    ),
                    false
                )
            )
            // The id leaves the journey only after the rollback event has been emitted.
            eventJourney.remove(lastProfileId)
        }
    }
}
