package avatar

/** Name and photo URL of the profiles shown as avatars, and how many profiles there are in all. */
typealias AvatarSet = Pair<List<Pair<String, String>>, Int>
