package sampling

import java.security.SecureRandom

/**
 * @param chance How much probability to check;
 * 0.0 to always reject, 1.0 to always select, 0.5 for 50% random sampling, etc.
 */
class ProbabilityGate(private val chance: Float) : RandomDecision {

    // The random sampling decision sequence.
    private val randomLazy = lazy { SecureRandom() }

    override fun decide(): Boolean {
        // Exact 0 and 1 return without drawing, so SecureRandom is only created for other chances;
        // 0.25 selects about a quarter of calls.
        return when (chance) {
            0.0f -> false // Zero means always reject.
            1.0f -> true // One means always select.
            else -> {
                // Select when the random draw falls within the chance.
                random.nextFloat() <= chance
            }
        }
    }

    private val random: SecureRandom get() = randomLazy.value
}
