package app.profile.viewmodel

/** What a profile card's state stream carries: the card's states and its one-off effects. */
sealed class ProfileState
