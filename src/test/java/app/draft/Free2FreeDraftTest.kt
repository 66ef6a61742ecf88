package app.draft

import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.carousel.state.ConnectSendConfirmState
import app.carousel.state.CtaViewState
import app.carousel.state.ObviTroViewModel
import app.di3.DaggerAppComponent
import app.di3.InjectorHolder
import app.profile.viewmodel.ActionStateListener
import app.profile.viewmodel.ProfileEffect
import app.relationship.cta.CtaSceneController
import com.patelshaadi.android.R
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.MemberPreferenceEntry
import com.zalvara.android.data.preference.PremiumMessagePreferenceWriter.Type
import com.zalvara.android.model.relationship.MetaKey
import com.zalvara.android.ui.free2free.Free2FreeChooseDraftBottomSheet
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import com.zalvara.android.ui.relationship.views.CustomCTAView
import com.zalvara.android.ui.setting.draft.CannedMessages
import journey.EventJourney
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import relationship.scene.AnimationLock

@RunWith(RobolectricTestRunner::class)
class Free2FreeDraftTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    private val activity by lazy { Robolectric.buildActivity(AppCompatActivity::class.java).setup().get() }
    private val drafts get() = InjectorHolder.injector.draftSettingsRepo

    private val lock = object : AnimationLock {
        var locked = false
        override fun isLocked() = locked
        override fun lock() { locked = true }
        override fun release() { locked = false }
    }

    private fun sheet() = activity.supportFragmentManager.findFragmentByTag("free_2_free") as Free2FreeChooseDraftBottomSheet?

    /** Asha connects with [profileId] from its CTA, the scene opening the draft layer after a connect as the launcher says. */
    private fun connect(profileId: String) {
        val viewModel = (DaggerAppComponent::class.java.getDeclaredMethod("viewModelFactory").apply { isAccessible = true }
            .invoke(InjectorHolder.injector) as ViewModelProvider.Factory).create(ObviTroViewModel::class.java)
        val published = mutableListOf<CtaViewState>()
        viewModel.ctaViewState.observeForever { published.add(it) }
        val container = CustomCTAView(activity).also { activity.setContentView(it) }
        val controller = CtaSceneController(activity, viewModel, GenderEnum.FEMALE, lock, ExperimentBucket.B, ExperimentBucket.B,
            object : ActionStateListener<ProfileEffect> { override fun onActionStateReceived(actionState: ProfileEffect) = false })
        container.setupWithManager(controller)
        controller.start()
        val journey = EventJourney("profile", "cta", "carousel")
        var answered = false
        controller.setActionResponseListener {
            answered = it.status != Status.LOADING
            controller.launchDraftIfConnected(DraftLaunchCondition(drafts::canShowFree2FreeLayer), it, journey)
        }
        viewModel.setEventJourney(journey)
        viewModel.updateProfileId(profileId, MetaKey(journey))
        awaitMain { container.findViewById<View>(R.id.btn_morph_connect_now) != null }
        var requests = -1
        var quiet = 0
        awaitMain { if (backendRule.backend.requestCount == requests) quiet++ else { requests = backendRule.backend.requestCount; quiet = 0 }; quiet >= 15 }
        container.findViewById<View>(R.id.btn_morph_connect_now).performClick()
        awaitMain { answered && published.last() is ConnectSendConfirmState }
        controller.stopAnimation()
    }

    @Test
    fun freeMemberPicksTheMessageForTheirConnectsOnceAfterConnecting() {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        drafts.saveCannedMessage(listOf(CannedMessages("Hi, I liked your profile"), CannedMessages("Hello, shall we talk?")))
        runBlocking { drafts.saveDraft(Type.Connect, "Hi, I liked your profile") }
        connect("ZLV1004")

        val sheet = sheet()!!
        assertEquals("Hi, I liked your profile", sheet.requireView().findViewById<TextView>(R.id.txt_draft).text.toString())
        sheet.requireView().findViewById<View>(R.id.btn_choose_message).performClick()
        ShadowLooper.idleMainLooper()
        val dialog = ShadowAlertDialog.getLatestDialog() as AlertDialog
        assertEquals(0, dialog.listView.checkedItemPosition)
        assertEquals("Hello, shall we talk?", (dialog.listView.adapter.getItem(1) as String))
        dialog.listView.performItemClick(null, 1, 1)
        awaitMain { sheet().let { it == null || !it.isAdded } && drafts.getDraftForType(Type.Connect) != "Hi, I liked your profile" }

        assertEquals("Hello, shall we talk?", drafts.getDraftForType(Type.Connect))
        assertEquals(activity.getString(R.string.message_saved),
            ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.textView).text.toString())
        assertFalse(drafts.canShowFree2FreeLayer())
        assertNull(sheet())

        connect("ZLV1002")
        assertNull(sheet())
    }

    @Test
    fun premiumMemberGetsNoDraftLayer() {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        AppPreferenceHelper.getInstance(activity).setMemberInfo(MemberPreferenceEntry("ZLV1001", premiumStatus = "true"))
        connect("ZLV1004")
        assertNull(sheet())
    }
}
