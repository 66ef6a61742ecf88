/*
 * Builds a ConnectViewModel by hand from the app component's parts, points it at a profile and
 * polls the CTA state it publishes, checking that gating follows the member's premium flag. Each
 * show call builds a fresh view model and observer, so every await sees only states of its own
 * model. As a free member, ZLV1014 is blocked and ZLV1004 offers access. As premium, connecting to
 * ZLV1014 leaves one pending interest on the backend.
 */
package relationship.state

import app.carousel.state.AccessViewState
import app.carousel.state.ConnectBlockedState
import app.carousel.state.ConnectViewState
import app.carousel.state.CtaViewState
import app.di3.DaggerAppComponent
import app.di3.InjectorHolder
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.MemberPreferenceEntry
import com.zalvara.android.model.relationship.MembershipTagEnum
import com.zalvara.android.model.relationship.MetaKey
import com.zalvara.android.model.relationship.RelationshipModel
import com.zalvara.android.ui.inbox.expiring.ExpiringInterestCase
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import journey.EventJourney
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ConnectViewModelTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    /**
     * Calls the component's non-public provider method of that name by reflection. The cast is
     * unchecked, so a wrong expected type fails only where the value is used, and a misspelt name
     * throws NoSuchMethodException.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> component(name: String) =
        DaggerAppComponent::class.java.getDeclaredMethod(name).apply { isAccessible = true }.invoke(InjectorHolder.injector) as T

    /**
     * Logs in on the backend rule, then writes the premium flag as the text "true" or "false".
     */
    private fun logInAsha(premium: Boolean) {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        AppPreferenceHelper.getInstance(RuntimeEnvironment.getApplication())
            .setMemberInfo(MemberPreferenceEntry("ZLV1001", premiumStatus = premium.toString()))
    }

    /** The CTA last shown for [profileId] by a connect view model built from the component's parts. */
    private fun show(profileId: String): () -> CtaViewState? {
        val repo = InjectorHolder.injector.getRelationshipRepository()
        val viewModel = ConnectViewModel(RelationshipModel(repo), component("profileOptionsUseCase"), InjectorHolder.injector.getProfileDetailRepo(),
            component("analyticsTracker"), component("connectQueueManager"), ExperimentBucket.A, MembershipTagEnum.FREE,
            ExpiringInterestCase(ExperimentBucket.A), component("pendingAction"), component("appExecutors"))
        var state: CtaViewState? = null
        viewModel.ctaViewState.observeForever { state = it }
        val journey = EventJourney("profile", "cta", "detail")
        viewModel.setEventJourney(journey)
        viewModel.updateProfileId(profileId, MetaKey(journey))
        // Returns a getter rather than the current state, because states arrive later on the main
        // thread and the caller polls for them.
        return { state }
    }

    /**
     * Polls until the latest state is a T, then casts it. The type check needs a reified T, and
     * the getter is noinline because it is captured in the lambda given to awaitMain.
     */
    private inline fun <reified T : CtaViewState> await(noinline state: () -> CtaViewState?): T {
        awaitMain { state() is T }
        return state() as T
    }

    @Test
    fun aRecentlyJoinedProfileWaitsForMembersWhoAreNotPremium() {
        logInAsha(premium = false)
        await<ConnectBlockedState>(show("ZLV1014"))
        await<AccessViewState>(show("ZLV1004"))

        logInAsha(premium = true)
        await<ConnectViewState>(show("ZLV1014")).connect()
        awaitMain { backendRule.backend.interests.any { it.from == "ZLV1001" && it.to == "ZLV1014" } }
        // single also fails if the interest was recorded more than once.
        assertEquals("pending", backendRule.backend.interests.single { it.from == "ZLV1001" && it.to == "ZLV1014" }.status)
    }
}
