package y70

/** One choice of a dropdown: the value sent, the label shown and the group it is listed under. */
data class Selection(val value: String?, val label: String, val group: String)
