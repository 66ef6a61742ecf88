/*
 * Checks ProbabilityGate: chance 0 never passes and chance 1 always does, while at 0.25 between
 * 4,600 and 5,400 of 20,000 draws pass.
 */
package sampling

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ProbabilityGateTest {

    @Test
    fun zeroAndOneAreFixedAndOtherChancesSampleAboutThatShare() {
        assertTrue((1..100).none { ProbabilityGate(0f).decide() })
        assertTrue((1..100).all { ProbabilityGate(1f).decide() })
        val gate = ProbabilityGate(0.25f)
        val selected = (1..20_000).count { gate.decide() }
        assertEquals(0.25, selected / 20_000.0, 0.02)
    }
}
