package com.zalvara.android.ui.profile.card.v2

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.di3.DaggerAppComponent
import app.di3.InjectorHolder
import app.profile.detail.ProfileDetailViewModel
import backend.StandInBackend.Interest
import com.patelshaadi.android.R
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.MemberPreferenceEntry
import com.zalvara.android.ui.profile.detail.data.Profile
import journey.EventJourney
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import profilecard.ProfilePagerListener

@RunWith(RobolectricTestRunner::class)
class ProfileDetailsDrCardView2Test {

    @get:Rule
    val backendRule = StandInBackendRule()

    /** The DR page as the card sees it: the fragment that shows the card's tips. */
    class Page : Fragment(), ProfilePagerListener {
        val tips = mutableListOf<String>()
        override fun showTooltip(anchor: View, profile: Profile, onShown: () -> Unit) {
            tips.add(profile.id)
        }
    }

    @Test
    fun theDrCardShowsTheLoadedProfileAndATapOnItsExpiringTagAsksThePageForTheTip() {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        backendRule.backend.interests.removeIf { it.from == "ZLV1002" && it.to == "ZLV1001" }
        backendRule.backend.interests.add(Interest("ZLV1002", "ZLV1001", "pending", sentDaysAgo = 10))
        AppPreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).setMemberInfo(MemberPreferenceEntry("ZLV1001"))
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val page = Page()
        screen.supportFragmentManager.beginTransaction().add(page, "dr").commitNow()
        val journey = EventJourney("daily_recommendations", "list", "detail")
        val card = ProfileDetailsDrCardView2(screen)
        screen.setContentView(card)
        card.setImageHeight(600)
        card.initialize(screen, journey, page)

        val viewModel = (DaggerAppComponent::class.java.getDeclaredMethod("viewModelFactory").apply { isAccessible = true }
            .invoke(InjectorHolder.injector) as ViewModelProvider.Factory).create(ProfileDetailViewModel::class.java)
        viewModel.loadProfile("ZLV1002", journey)
        viewModel.getUiState().observeForever { }
        viewModel.getProfileLiveData().observeForever { if (it.status == Status.SUCCESS) card.setProfile(it.data!!) }
        viewModel.refreshProfile()

        val tag = card.binding.expiringTagView.findViewById<TextView>(R.id.txt_expiring_tag)
        awaitMain { card.binding.tvName.text.toString() == "Rohan M" }
        assertTrue(tag.isShown)
        assertEquals("1 photo", card.binding.photoActionButton.text.toString())
        assertEquals("4d", tag.text.toString())

        (tag.parent as View).performClick()
        awaitMain { page.tips.isNotEmpty() }
        assertEquals(listOf("ZLV1002"), page.tips)
    }
}
