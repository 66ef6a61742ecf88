package com.zalvara.android.ui.relationship.connect

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.di3.InjectorHolder
import com.patelshaadi.android.R
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.awaitMain
import com.zalvara.android.model.relationship.ACTIONS
import com.zalvara.android.model.relationship.MetaKey
import com.zalvara.android.ui.relationship.views.PremiumMessageDialog
import journey.EventJourney
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import relationship.RelationshipRepository

@RunWith(RobolectricTestRunner::class)
class ConnectWithMessageTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    /**
     * JUnit builds a new test instance for each test, so each test gets its own activity and
     * fragment manager.
     */
    private val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    /** The sheet for Asha's interest in ZLV1004, sending through the relationship repository. */
    private fun connectSheet(onDismiss: () -> Unit = {}): ConnectBottomSheet2 {
        backendRule.logIn("ZLV1001", "asha.k@example.com", "Asha@1234")
        val repository = InjectorHolder.injector.relationshipRepository
        return ConnectBottomSheet2.newInstance("Hi, I liked your profile").apply {
            // The sheet hands over only the text; the callback wraps it in a Message and sends
            // CONNECT with a profile/connect/detail journey.
            sendCallback = { text ->
                repository.performAction(ACTIONS.CONNECT, "ZLV1004", MetaKey(EventJourney("profile", "connect", "detail")),
                    message = RelationshipRepository.Message(text))
            }
            dismissCallback = onDismiss
            show(screen.supportFragmentManager, null)
            // Running the pending transactions makes the show synchronous, so the sheet's binding
            // and dialog exist when the helper returns.
            screen.supportFragmentManager.executePendingTransactions()
        }
    }

    /**
     * Yields null while nothing has been sent, and throws if more than one record matches, so a
     * double send fails the test.
     */
    private fun interest() = backendRule.backend.interests.singleOrNull { it.from == "ZLV1001" && it.to == "ZLV1004" }

    @Test
    fun typedMessageIsSentWithTheInterest() {
        var dismissed = false
        val sheet = connectSheet { dismissed = true }
        val draft = sheet.binding.draftMessageTextLayout
        assertEquals("Hi, I liked your profile", draft.getText())
        draft.editText.setText("Hello, shall we talk?")
        sheet.binding.morphButton.performClick()
        awaitMain { interest() != null }
        // Once the interest exists, three seconds of main-looper time are run so the button's sent
        // text and the delayed dismissal can happen.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertEquals("Hello, shall we talk?", interest()!!.message)
        assertEquals("\u2713 Message sent with your interest", sheet.binding.morphButton.text.toString())
        assertTrue(dismissed)
        assertNull(sheet.dialog)
    }

    @Test
    fun blankDraftStaysWithAnError() {
        val sheet = connectSheet()
        // Whitespace only counts as blank, so the click must set an error rather than send.
        sheet.binding.draftMessageTextLayout.editText.setText("   ")
        sheet.binding.morphButton.performClick()
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertEquals("Please write a message", sheet.binding.draftMessageTextLayout.editText.error)
        // The button stays enabled so the member can correct the draft, and no interest has been
        // recorded.
        assertTrue(sheet.binding.morphButton.isEnabled)
        assertNull(interest())
    }

    @Test
    fun premiumMessageOffersDefaultOnlyForANewTextOfMoreThanThreeLetters() {
        val sent = mutableListOf<RelationshipRepository.Message>()
        // Builds a fresh dialog, applies a preset only when one is given, and collects every
        // submitted Message in sent.
        fun dialog(preset: String?) = PremiumMessageDialog().apply {
            preset?.let(::setMessage)
            setCallback(object : PremiumMessageDialog.MessageCallback {
                override fun onSubmit(message: RelationshipRepository.Message) { sent += message }
            })
            show(screen.supportFragmentManager, null)
            screen.supportFragmentManager.executePendingTransactions()
        }
        val withPreset = dialog("Hello there")
        val box = withPreset.dialog!!.findViewById<android.widget.EditText>(R.id.et_message)
        assertEquals("Hello there", box.text.toString())
        // The default checkbox stays disabled while the text still equals the preset.
        assertFalse(withPreset.getChkDefault().isEnabled)
        // " abc " has only three letters once trimmed, so the checkbox stays disabled.
        box.setText(" abc ")
        assertFalse(withPreset.getChkDefault().isEnabled)
        // Trimmed, "Hello there " equals the preset, so this is not new text.
        box.setText("Hello there ")
        assertFalse(withPreset.getChkDefault().isEnabled)
        // New text with more than three letters enables the checkbox.
        box.setText("Shall we talk?")
        assertTrue(withPreset.getChkDefault().isEnabled)
        // Checking the box before pressing the positive button submits the text with the default
        // flag set to true.
        withPreset.getChkDefault().isChecked = true
        (withPreset.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()

        // Without a preset, any new text of more than three letters enables the box; "Namaste" is
        // left unchecked, so it is sent with the flag false.
        val noPreset = dialog(null)
        noPreset.dialog!!.findViewById<android.widget.EditText>(R.id.et_message).setText("Namaste")
        assertTrue(noPreset.getChkDefault().isEnabled)
        (noPreset.dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(RelationshipRepository.Message("Shall we talk?", true), RelationshipRepository.Message("Namaste", false)), sent)
        // The positive button also dismisses the dialog.
        assertNull(noPreset.dialog)
    }
}
