/*
 * Checks the top margin that bindStackOptions gives a stack card's options row for each bottom-bar
 * value, with the toggle view shown and hidden. Free and null give 0 and 12, so a visible toggle
 * adds 12. Premium gives 20 and 40, so a visible toggle adds 20.
 */
package bindings

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import com.zalvara.android.feature.matches_stack.presentation.matches_stack_component.card.StackProfileCardView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ProfileCardBindingsTest {

    private val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    @Test
    fun theStackCardsOptionsSitLowerForAPaidBottomBarAndLowerStillWithTheToggleShown() {
        val card = StackProfileCardView(screen)
        fun top(bottomNav: String?, toggle: Boolean): Int {
            // The binding reads the toggle's visibility, so the visibility is set before each
            // bind.
            card.binding.marginToggleView.visibility = if (toggle) View.VISIBLE else View.GONE
            ProfileCardBindings.bindStackOptions(card, bottomNav)
            return (card.binding.linearLayoutOptions.layoutParams as ViewGroup.MarginLayoutParams).topMargin
        }
        assertEquals(listOf(0, 12, 20, 40, 0, 12), listOf(top("free", false), top("free", true), top("premium", false),
            top("premium", true), top(null, false), top(null, true)))
    }

}
