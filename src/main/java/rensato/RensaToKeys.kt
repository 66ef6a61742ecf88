package rensato

/** Key names of the match-pool options. */
object RensaToKeys {
    // An option narrowed by another's saved values reads that option's preference: states by
    // countries, cities by states, castes by religions, occupations by their areas, currencies
    // by countries; other keys read their own.
    private val parentKeys = mapOf(
        "state" to "country",
        "district" to "state",
        "caste" to "religion",
        "occupation" to "occupation_area",
        "income_range" to "country"
    )

    fun toPreferenceKey(dbKey: String): String = parentKeys[dbKey] ?: dbKey
}
