/*
 * Callback contract driven by SearchResponseHandler: each method stands for one outcome of
 * validating, deduplicating, dispatching or answering a profile-ID search.
 */
package app.search

interface SearchByProfileIdUseCase {
    fun onProfileVisible()
    fun onProfileHiddenBySystem()
    fun onProfileHiddenByMember()
    fun onProfileInactive()
    fun onProfileDeactivatedByMember()
    fun onEmptyProfileId()
    fun onInvalidRequest()
    fun onLogout()
    fun onSearchProfile(enteredId: String?, lastId: String?)
    fun onDuplicateSearch()
    fun onSearchWithLastId(lastId: String?)
}
