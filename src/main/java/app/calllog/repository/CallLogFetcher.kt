package app.calllog.repository

// CallLogFetcher - Interface for fetching call log member logins
interface CallLogFetcher {
    /**
     * Null stands for no result, so callers must check it before iterating.
     */
    suspend fun fetchMemberLogins(member: Int): List<String>?
}
