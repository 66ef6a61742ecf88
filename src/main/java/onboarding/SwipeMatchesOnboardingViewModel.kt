/*
 * Drives the swipe demo as an MVI view model. When the screen sends Started, the view model loads
 * match profiles off the main thread, publishes a Loaded state with two cards, then emits
 * AnimateCoach. When the screen sends AnimationFinished, it emits FinishOnboarding. State and
 * events are shared flows that each replay their last value, so a screen that subscribes again
 * sees the latest of both. clear drops the replayed event so an event already handled is not
 * delivered twice.
 */
package onboarding

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.mvi.MviViewModel
import app.profile.detail.ProfileDetailViewModelApi
import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** One card of the swipe demo, showing a match's photo. */
data class OnboardingCard(val matchItem: Profile?)

sealed class OnboardingState {
    data class Loaded(val cards: List<OnboardingCard>) : OnboardingState()
}

sealed class OnboardingEvent
object AnimateCoach : OnboardingEvent()
object FinishOnboarding : OnboardingEvent()

/** What the demo screen tells its view model. */
sealed class RelationshipTipHelper {
    object Started : RelationshipTipHelper()
    object AnimationFinished : RelationshipTipHelper()
}

/** The swipe demo: two of the member's matches as its cards, the coach animation, then the end of the demo. */
class SwipeMatchesOnboardingViewModel(private val repo: ProfileDetailViewModelApi) : ViewModel(),
    MviViewModel<OnboardingState, OnboardingEvent> {

    /**
     * Has no initial value, so collectors receive nothing until Started has loaded the cards.
     */
    private val state = MutableSharedFlow<OnboardingState>(replay = 1)
    private val event = MutableSharedFlow<OnboardingEvent>(replay = 1)

    override fun getState(): Flow<OnboardingState> = state

    override fun getEvent(): Flow<OnboardingEvent> = event

    override fun clear() = event.resetReplayCache()

    fun dispatch(action: RelationshipTipHelper) {
        viewModelScope.launch {
            when (action) {
                RelationshipTipHelper.Started -> {
                    val cards = withContext(Dispatchers.IO) {
                        // Asks for CARDS match items, then fetches each full profile by its
                        // profileId one after another, all on the IO dispatcher.
                        repo.getMatchItems(ProfileTypeConstants.matches, CARDS).map { OnboardingCard(repo.getProfileNow(it.profileId)) }
                    }
                    // Pads with cards whose profile is null so the list always has two entries:
                    // one match gives [match, empty], and no matches give two empty cards.
                    state.emit(OnboardingState.Loaded(cards + List(CARDS - cards.size) { OnboardingCard(null) }))
                    // Emitted after the state, so the cards are in place before the coach
                    // animation is triggered.
                    event.emit(AnimateCoach)
                }
                RelationshipTipHelper.AnimationFinished -> event.emit(FinishOnboarding)
            }
        }
    }

    private companion object {
        const val CARDS = 2
    }
}
