package items

/** A profile's name and photo, as small lists and avatars show it. */
data class ProfileDetail(val profileId: String, val name: String?, val photoUrl: String?)
