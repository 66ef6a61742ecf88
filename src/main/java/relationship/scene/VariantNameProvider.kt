/*
 * Supplies a fixed list of seven variant names.
 */
package relationship.scene

class VariantNameProvider {
    /**
     * A new list is built on every read.
     */
    val variantNames: List<String>
        get() = listOf(
            "aboutYourselfv2",
            "aboutYourselfv3",
            "imageTextv2",
            "imageTextv3",
            "profileRequestsv3",
            "profileRequestsv2",
            "basicDetailsv3"
        )
}
