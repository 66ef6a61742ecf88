package connections

/** A member the member's interest went to, shown by photo. */
data class ConnectedProfile(val imageUrl: String)
