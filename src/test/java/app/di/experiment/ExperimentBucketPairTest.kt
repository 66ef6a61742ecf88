/*
 * Checks that the label drawn for a sent-connect CTA follows the experiment buckets stored for the
 * logged-in member. ctaFor logs a member in, saves that member's experiments from the config
 * repository into the store, and reads the label. ctaLabel asks the component's CTA view factory
 * to build the view for one fixed ConnectSendConfirmState and reads its button text. Because the
 * state never changes, differences between labels come only from the stored buckets.
 */
package app.di.experiment

import android.app.Activity
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import app.binding.ButtonStatusBinding
import app.carousel.state.ConnectSendConfirmState
import app.carousel.state.ObviTroViewModel
import app.di3.DaggerAppComponent
import app.di3.InjectorHolder
import app.experiment.ExperimentStore
import com.patelshaadi.android.R
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.model.relationship.GlobalMembership
import com.zalvara.android.ui.relationship.AccessType
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ExperimentBucketPairTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    /**
     * The activity, store and state are lazy, created once per test instance and reused for every
     * member logged in during the test.
     */
    private val activity by lazy { Robolectric.buildActivity(Activity::class.java).setup().get() }
    private val store by lazy { ExperimentStore(activity.application) }

    private val sent by lazy {
        val viewModel = (DaggerAppComponent::class.java.getDeclaredMethod("viewModelFactory").apply { isAccessible = true }
            .invoke(InjectorHolder.injector) as ViewModelProvider.Factory).create(ObviTroViewModel::class.java)
        // The view model comes from the component's private viewModelFactory by reflection, as
        // screens get it.
        ConnectSendConfirmState(viewModel, false, false, false, AccessType.DEFAULT, GlobalMembership.free, "ZLV1004")
    }

    /** Logs the member in and stores their experiments as the login does; the CTA label the component's pair draws. */
    private fun ctaFor(memberlogin: String, email: String, password: String): String {
        backendRule.logIn(memberlogin, email, password)
        // Saving must happen before the label is read. The same find call gives different labels
        // after each save, so the factory picks its layout from the store at call time.
        store.save(InjectorHolder.injector.configRepository.experiments(memberlogin).data!!.data!!.experiments!!)
        return ctaLabel()
    }

    private fun ctaLabel() = (InjectorHolder.injector.whatsappCtaViewFactory().find(activity, sent, FrameLayout(activity))
        as ButtonStatusBinding).cta.text.toString()

    @Test
    fun theSentCtaFollowsTheMembersStoredBuckets() {
        assertEquals(activity.getString(R.string.cta_event_view_contact), ctaFor("ZLV1001", "asha.k@example.com", "Asha@1234"))
        assertEquals(activity.getString(R.string.cta_event_write_message), ctaFor("ZLV1002", "rohan.m@example.com", "Rohan@5678"))
        // Only the WhatsApp CTA bucket stored: the view-contact bucket falls back to A, so chat.
        store.save(mapOf("CA000179" to "B"))
        assertEquals(activity.getString(R.string.zalvara_chat), ctaLabel())
    }
}
