package rd0

/**
 * This is not a fun interface, so Kotlin lambdas cannot implement it directly.
 */
interface v_2 {
    fun a(module: z_2)
}
