/*
 * Lists the experiment keys allowed as RUM attributes.
 */
package rum.experiment

object AllowedExperimentKeys {
    val allowedKeys = setOf(
        "CA000324",
        "CA000418-A"
    )
}
