package selection

/** The title row of a group in the sectioned dropdown. */
data class SectionHeader(val title: String)
