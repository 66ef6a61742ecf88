package avatar

/** Names and photo URLs of profiles shown as avatars, and how many profiles there are in all. */
data class AvatarSet(val avatars: List<Pair<String?, String?>>, val count: Int)
