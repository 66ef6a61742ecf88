package com.zalvara.android.ui.profile.photo_album

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.binding.ActivityAlbumBinding
import com.patelshaadi.android.R
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.data.network.models.MiniProfileData
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AlbumActivityTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    /**
     * Extras are written after the defaults, so a pair whose key is already set replaces that
     * value; for example open("is_from_my_matches_swipe" to true) only adds the swipe flag.
     */
    private fun open(vararg extras: Pair<String, Boolean>): Pair<AlbumActivity, ActivityAlbumBinding> {
        val intent = Intent(RuntimeEnvironment.getApplication(), AlbumActivity::class.java)
            .putExtra("Image_array", arrayOf("/photos/ZLV1004/1", "/photos/ZLV1004/2", "/photos/ZLV1004/3"))
            .putExtra("extra_image", 2)
            .putExtra("cardMiniData", MiniProfileData(memberlogin = "ZLV1004"))
        extras.forEach { (key, value) -> intent.putExtra(key, value) }
        // setup() takes the activity through create, start and resume so its layout and binding
        // exist before the test touches them.
        val album = Robolectric.buildActivity(AlbumActivity::class.java, intent).setup().get()
        // The binding is read from the first child of the content frame; the !! makes the test
        // fail at once if that view was not inflated through data binding.
        return album to DataBindingUtil.getBinding(album.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
    }

    private fun connect(binding: ActivityAlbumBinding) {
        // The button lives inside the obviTro view and may appear only after it has loaded, so
        // clicking before this wait could hit a null view.
        awaitMain { binding.obviTro.findViewById<View>(R.id.btn_connect) != null }
        binding.obviTro.findViewById<View>(R.id.btn_connect).performClick()
        // Returns only once the backend has the interest, so the checks that follow see the
        // completed connect.
        awaitMain { backendRule.backend.interests.any { it.from == "ZLV1001" && it.to == "ZLV1004" } }
    }

    @Test
    fun theAlbumOpensAtTheTappedPhotoAndAConnectFromItsCtaComesBackWithTheProfile() {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        val (album, binding) = open()
        assertEquals(2, binding.viewer.currentItem)
        // The counter is one-based while the pager index is zero-based: index 2 shows "3 of 3",
        // and index 0 below shows "1 of 3".
        assertEquals("3 of 3", binding.tvImageCounter.text.toString())
        binding.viewer.currentItem = 0
        assertEquals("1 of 3", binding.tvImageCounter.text.toString())

        connect(binding)
        // Back is pressed only after the activity's own intent carries profile_id, because the
        // result checked below must already contain it.
        awaitMain { album.intent.hasExtra("profile_id") }
        album.onBackPressed()
        // Outside the swipe stack, leaving after a connect still reports RESULT_CANCELED, but the
        // result intent carries the connected profile.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(album).resultCode)
        assertEquals("ZLV1004", shadowOf(album).resultIntent.getStringExtra("profile_id"))
    }

    @Test
    fun fromTheSwipeStackAConnectClosesTheAlbumWithTheAction() {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        val (album, binding) = open("is_from_my_matches_swipe" to true)
        connect(binding)
        // With the swipe flag the connect alone finishes the activity, so there is no back press,
        // and the result is RESULT_OK with the action "CONNECT".
        awaitMain { album.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(album).resultCode)
        assertEquals("CONNECT", shadowOf(album).resultIntent.getStringExtra("my_matches_stack_action"))
        assertEquals("ZLV1004", shadowOf(album).resultIntent.getStringExtra("profile_id"))
    }
}
