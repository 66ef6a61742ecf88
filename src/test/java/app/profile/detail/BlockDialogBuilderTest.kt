/*
 * Builds BlockDialogBuilder's block confirmation dialog in a Robolectric activity and checks its
 * title, the report-misuse checkbox and the two params helpers. dialog() creates and shows a fresh
 * dialog on each call, with a listener that records the checkbox value passed on confirm, so each
 * button press can be checked on its own.
 */
package app.profile.detail

import android.content.DialogInterface
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.patelshaadi.android.R
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.MemberPreferenceEntry
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class BlockDialogBuilderTest {

    @Test
    fun okTellsWhetherToReportMisuseTooAndTheParamsSayWhichActionSentThem() {
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // The stored member is female, and the expected title asks about blocking "him".
        AppPreferenceHelper.getInstance(screen).setMemberInfo(MemberPreferenceEntry("ZLV1001", gender = "female"))
        val answers = mutableListOf<Boolean>()
        fun dialog() = BlockDialogBuilder.createBlockDialog(screen, null, object : OkClickListener() {
            override fun onConfirm(reportMisuse: Boolean) {
                answers += reportMisuse
            }
        }).show()

        dialog().apply {
            assertEquals("Are you sure you want to Block him?", findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text)
            findViewById<CheckBox>(R.id.chk_report_misuse)!!.isChecked = true
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        // The second dialog's checkbox is left unchecked, so confirming records false. The third
        // is cancelled and records nothing, which gives [true, false].
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Runs any main-looper work queued by the clicks before the recorded answers are read.
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(true, false), answers)

        val input = ReportMisuseInput("Kabir S")
        // Both maps carry the profile name; from_action tells which action the params were built
        // for.
        assertEquals(mapOf("profile_name" to "Kabir S", "from_action" to "block", "block_misuse_status" to "report_misuse"),
            BlockDialogBuilder.getBlockParams(input))
        assertEquals("report_misuse", BlockDialogBuilder.getReportMisuseParams(input)["from_action"])
    }
}
