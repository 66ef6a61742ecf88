package matcheslist

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.children
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListItemDelegateMatchesProfileCardBinding
import app.binding.ProfileCardBinding
import com.patelshaadi.android.R
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.MemberPreferenceEntry
import com.zalvara.android.feature.matches_stack.presentation.matches_switcher.fragment.MatchesSwitcherFragment
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import backend.StandInBackend
import com.zalvara.android.data.network.models.MiniProfileData
import com.zalvara.android.ui.profile.photo_album.AlbumActivity

@RunWith(RobolectricTestRunner::class)
class ProfileCardDelegateTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    private fun openMatches(): RecyclerView {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        AppPreferenceHelper.getInstance(RuntimeEnvironment.getApplication()).setMemberInfo(MemberPreferenceEntry("ZLV1001"))
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val tab = MatchesSwitcherFragment()
        screen.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        return tab.childFragmentManager.fragments.single().requireView().requireViewById(R.id.rv_matches)
    }

    private fun RecyclerView.card(name: String): ProfileCardBinding {
        awaitMain { children.any { it.findViewById<TextView>(R.id.tv_name)?.text == name } || false.also { scrollBy(0, 200) } }
        val row = children.first { it.findViewById<TextView>(R.id.tv_name)?.text == name }
        return DataBindingUtil.getBinding<ListItemDelegateMatchesProfileCardBinding>(row)!!.cardProfile.layoutPhoto
    }

    @Test
    fun eachMatchShowsOnItsProfileCardWithNameAgeCityAndVerifiedBadge() {
        val rows = openMatches()
        val rohan = rows.card("Rohan M")
        assertEquals(listOf("29 yrs", "Pune"), listOf(rohan.tvOtherInfo.text.toString(), rohan.tvLocation.text.toString()))
        assertEquals(View.GONE, rohan.ivVerifyBadge.visibility)
        assertEquals(View.GONE, rohan.llAllPhotos.visibility)
        val verified = rows.card("ZLV1003")
        assertEquals(listOf("31 yrs", "Mumbai"), listOf(verified.tvOtherInfo.text.toString(), verified.tvLocation.text.toString()))
        assertEquals(View.VISIBLE, verified.ivVerifyBadge.visibility)
    }

    @Test
    fun tappingTheCardsPhotoCountOpensTheProfilesAlbum() {
        backendRule.backend.photos.getValue("ZLV1002").add(StandInBackend.Photo(900, ByteArray(0)))
        val rohan = openMatches().card("Rohan M")
        awaitMain { rohan.tvAllPhotos.text == "2" }
        assertEquals(View.VISIBLE, rohan.llAllPhotos.visibility)

        rohan.llAllPhotos.performClick()
        val app = shadowOf(RuntimeEnvironment.getApplication())
        awaitMain { app.peekNextStartedActivity() != null }
        val album = app.nextStartedActivity
        assertEquals(AlbumActivity::class.java.name, album.component!!.className)
        assertEquals(2, album.getStringArrayExtra("Image_array")!!.size)
        assertEquals("ZLV1002", (album.getSerializableExtra("cardMiniData") as MiniProfileData).memberlogin)
    }

    @Test
    fun connectFromTheCardsCtaSendsTheInvitationAndTheCardShowsItSent() {
        val rows = openMatches()
        fun button(id: Int) = rows.card("ZLV1004").tvViewProfileNow.findViewById<View>(id)?.takeIf { it.visibility == View.VISIBLE }
        awaitMain { button(R.id.btn_connect)?.performClick() != null }
        awaitMain { button(R.id.btn_cancel) != null }
        assertEquals("pending", backendRule.backend.interests.single { it.from == "ZLV1001" && it.to == "ZLV1004" }.status)
    }
}
