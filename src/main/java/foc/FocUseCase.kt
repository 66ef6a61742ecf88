package foc

import app.carousel.state.ConnectSendConfirmState
import app.experiment.ExperimentStore
import app.tracking.AnalyticsTracker
import com.zalvara.android.model.relationship.RelationshipStatus
import com.zalvara.android.ui.profile.detail.data.RelationshipActions
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import com.zalvara.android.ui.relationship.AccessType
import relationship.RelationshipRepository

/** Filtered-out communication: a member the profile's preferences filter out gets a sheet instead of the action. */
class FocUseCase(
    private val tracker: AnalyticsTracker,
    private val experiments: ExperimentStore,
    private val repository: RelationshipRepository
) {

    /** Tracks that the filtered-out sheet [tag] was shown for [profileId]. */
    fun track(tag: String, profileId: String) =
        tracker.track(mapOf("event_type" to "foc_sheet_view", "evt_ref" to tag, "profile_id" to profileId))

    /** The member's experiment bucket B turns the sheets on. */
    fun isFocEnabled() = experiments.getBucket("filtered_out_communication") == ExperimentBucket.B

    /** A profile reached for free needs no filtered-out tip. */
    fun isFreeAccessAllowed(type: AccessType) = type == AccessType.FREE_ACCESS

    /** Whether [profileId]'s preferences filter the member out. */
    suspend fun isFilteredOut(profileId: String) = repository.fetchStatus(profileId) in
        setOf(RelationshipStatus.MEMBER_FILTERED, RelationshipStatus.MEMBER_FILTERED_CONTACTED)

    companion object {
        /** The card's filtered-out line: a profile that filtered the member out, while the sheets are off. */
        fun getFocState(useCase: FocUseCase, actions: RelationshipActions) = !useCase.isFocEnabled() &&
            actions.contactStatus.equals(RelationshipStatus.MEMBER_FILTERED_CONTACTED.name, ignoreCase = true)

        /** A filtered-out invitation asks for the member's confirmation while the sheets are on. */
        fun isEligible(useCase: FocUseCase, viewState: ConnectSendConfirmState) =
            viewState.isFiltered && useCase.isFocEnabled()
    }
}
