/*
 * Starts two OfferCountdownTimer instances on the main looper and records each formatted tick. It
 * checks that a millisecond duration is shown as two-digit hours, minutes and seconds, and that
 * the end callback runs when the time runs out. 90,061,000 ms is one day, one hour, one minute and
 * one second, yet the first tick shows 01/01/01, so whole days are left out of the hours.
 */
package app.syveren

import com.zalvara.android.feature.premium_bottom_nav.data.models.PremiumBottomNavOfferType
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class OfferCountdownTimerTest {

    @Test
    fun ticksShowHoursMinutesSecondsOfTheDayThenTheOfferEnds() {
        val shown = mutableListOf<Triple<String, String, String>>()
        var ended = false
        OfferCountdownTimer(PremiumBottomNavOfferType.OfferValidTimer(90_061_000), {}) { shown.add(it) }
        OfferCountdownTimer(PremiumBottomNavOfferType.OfferValidTimer(2_000), { ended = true }) { shown.add(it) }
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(Triple("01", "01", "01"), Triple("00", "00", "02")), shown)

        // Advancing two seconds of looper time lets the 2,000 ms timer show 00:00:01 and then
        // finish.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertTrue(ended)
        assertTrue(Triple("00", "00", "01") in shown)
    }
}
