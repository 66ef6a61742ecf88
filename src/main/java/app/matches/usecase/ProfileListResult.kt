package app.matches.usecase

/** A list's title and how many profiles it holds. */
data class ProfileListResult(val title: String, val count: Int)
