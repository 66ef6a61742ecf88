/*
 * Drives the connect call-to-action for a profile by mapping the relationship model's contact
 * status to a CtaViewState on the relationship IO executor. The state LiveData is built lazily, on
 * the first read of ctaViewState. Each mapped state is both posted to observers and passed to
 * handleCtaAction. createCtaForStatus records the status, then returns a ConnectBlockedState for
 * non-premium users when connecting is blocked, and otherwise defers to the base class.
 */
package relationship.state

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.carousel.state.ConnectBlockedState
import app.carousel.state.ConnectQueue
import app.carousel.state.CtaViewState
import app.carousel.state.ObviTroViewModel
import app.profile.detail.ProfileDetailViewModelApi
import app.tracking.AnalyticsTracker
import com.zalvara.android.model.profile.menu.IProfileOption
import com.zalvara.android.model.relationship.MembershipTagEnum
import com.zalvara.android.model.relationship.RelationshipModel
import com.zalvara.android.model.relationship.RelationshipStatus
import com.zalvara.android.ui.inbox.expiring.ExpiringInterestCase
import com.zalvara.android.ui.profile.PendingAction
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import executors.AppExecutors
import app.livedata.mapOnExecutor

internal class ConnectViewModel(
    private val relationshipModel: RelationshipModel,
    private val profileOptionsUseCase: IProfileOption.UseCase,
    private val profileRepo: ProfileDetailViewModelApi,
    tracker: AnalyticsTracker,
    private val connectQueue: ConnectQueue,
    whatsappCtaExperiment: ExperimentBucket,
    membershipTagEnum:MembershipTagEnum,
    expiringInterestCase: ExpiringInterestCase,
    pendingAction: PendingAction,
    private val executors: AppExecutors
) :
    ObviTroViewModel(
        relationshipModel, profileOptionsUseCase,
        tracker, connectQueue, whatsappCtaExperiment, membershipTagEnum,
        expiringInterestCase, pendingAction, executors
    ) {

    // mirrors the mapped contact status and hands every new state to the base class
    private val stateLiveData = lazy {
        // Because the mediator lives inside lazy, loadContactStatus is subscribed only once, and
        // every read of ctaViewState returns this same mediator.
        val mediator = MediatorLiveData<CtaViewState>()
        mediator.addSource(loadContactStatus()) {
            // postValue delivers the value to observers later. The pending action runs on it
            // right away.
            mediator.postValue(it)
            handleCtaAction(it)
        }
        return@lazy mediator
    }

    override val ctaViewState: LiveData<CtaViewState>
        get() {
            // Reading this getter goes through ctaViewStateSource, which is what first triggers
            // the lazy build above.
            return ctaViewStateSource
        }

    private val ctaViewStateSource: MediatorLiveData<CtaViewState>
        get() {
            return stateLiveData.value
        }

    /**
     * Read from the model on every call, not cached.
     */
    fun isPremiumUser() = relationshipModel.isCurrentUserPremium

    override fun loadContactStatus(): LiveData<CtaViewState> {
        val statusObservable = relationshipModel.contactStatus
        // createCtaForStatus is the mapper and runs on executors.relationshipIO rather than the
        // caller's thread.
        return mapOnExecutor(statusObservable, { input ->
            createCtaForStatus(input)
        }, executors.relationshipIO)
    }

    override fun createCtaForStatus(relationshipStatus: RelationshipStatus): CtaViewState {
        // The status is recorded before the blocked check, so the base class holds it even when
        // ConnectBlockedState is returned.
        setRelationshipStatus(relationshipStatus)
        // Example: blocked and premium falls through to the base mapping; blocked and not premium
        // returns ConnectBlockedState; not blocked always uses the base mapping.
        if (relationshipModel.isConnectBlocked && !isPremiumUser()) {
            return ConnectBlockedState(this, getProfileId())
        }
        return super.createCtaForStatus(relationshipStatus)
    }
}
