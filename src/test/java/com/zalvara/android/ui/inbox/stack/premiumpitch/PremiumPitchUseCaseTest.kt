/*
 * Checks when PremiumPitchUseCase allows a pitch banner. For a non-premium member a pitch is due
 * on the 1st, 3rd and 5th accept and then every fifth, init() starts the count over, and a premium
 * member is never pitched.
 */
package com.zalvara.android.ui.inbox.stack.premiumpitch

import app.di3.InjectorHolder
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.MemberPreferenceEntry
import com.zalvara.android.ui.inbox.stack.StackInboxViewModel.PitchAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PremiumPitchUseCaseTest {

    private fun useCase(premium: Boolean): PremiumPitchUseCase {
        val prefs = AppPreferenceHelper.getInstance(RuntimeEnvironment.getApplication())
        prefs.setMemberInfo(MemberPreferenceEntry("ZLV1001", premiumStatus = premium.toString()))
        // init() runs blocking before the use case is returned, so its state is ready for the
        // first addAction.
        return PremiumPitchUseCase(InjectorHolder.injector.getProfileDetailRepo(), prefs, Dispatchers.IO).also { runBlocking { it.init() } }
    }

    /** The accepts (counted from 1) after which a pitch is due, over [accepts] accepts with a decline after each. */
    private fun PremiumPitchUseCase.pitchesOver(accepts: Int): List<Int> = (1..accepts).filter { n ->
        addAction(PitchAction.Accept("ZLV$n"))
        // The banner check follows each accept, and a decline comes after it, so the results show
        // that declines do not move the schedule.
        canInsertPitchBanner().also { addAction(PitchAction.Decline) }
    }

    @Test
    fun pitchesComeAtTheFirstThirdAndFifthAcceptThenEveryFifthAndAgainFromTheStartAfterInit() {
        val useCase = useCase(premium = false)
        assertEquals(listOf(1, 3, 5, 10, 15, 20), useCase.pitchesOver(20))
        runBlocking { useCase.init() }
        useCase.addAction(PitchAction.Accept("ZLV1002"))
        assertEquals(true, useCase.canInsertPitchBanner() && useCase.isFirstAcceptMade())
        // After the manual accept, n counts on from the second accept: n = 2, 4 and 9 are the 3rd,
        // 5th and 10th accepts since init.
        assertEquals(listOf(2, 4, 9), useCase.pitchesOver(9))
        assertEquals(emptyList<Int>(), useCase(premium = true).pitchesOver(10))
    }
}
