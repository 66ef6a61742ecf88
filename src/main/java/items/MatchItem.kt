package items

/** A profile id at its place in a profile list. */
data class MatchItem(val profileId: String)
