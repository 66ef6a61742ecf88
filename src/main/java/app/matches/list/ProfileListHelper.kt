package app.matches.list

/** The profile-list tabs' helper. */
class ProfileListHelper {
    /** Implemented by the screens a profile-list tab hosts. */
    interface Callback
}
