package redirectitem

/** What the new-matches redirect item shows: a loading shimmer or the empty message. */
sealed class GlobalBroadcast {
    object ShimmerPlaceholder : GlobalBroadcast()
    object EmptyPlaceholder : GlobalBroadcast()
}
