/*
 * Turns a profile-ID search response into calls on SearchByProfileIdUseCase and keeps the last
 * accepted ID for later searches. handleResponse checks the status code first, then the visibility
 * flag, reason code and error type. storeProfileId and checkDuplicate return true when they have
 * already reported a problem, so the caller can stop early. dispatchSearch then picks between a
 * fresh search and one with the stored ID.
 */
package app.search

import com.zalvara.android.utils.constants.AppConstants

class SearchResponseHandler(
    private val iSearchByProfileIdUseCase: SearchByProfileIdUseCase
) {
    /**
     * Read only in checkDuplicate, which tests for duplicates only while this is false.
     */
    private var searching: Boolean = false
    /**
     * Stays empty until storeProfileId accepts an ID, and dispatchSearch passes it on as it is.
     */
    private var lastProfileId: String = ""

    companion object {
        const val VISIBLE = "Y"
    }

    fun handleResponse(
        statusCode: String?,
        visibleFlag: String?,
        reasonCode: String?,
        errorType: String?
    ) {
        // A "200" whose flag is not "Y" in any case counts as inactive, and a null flag lands here
        // too because a null equals "Y" is false. A "200" with "y" goes past this branch to the
        // last one, unless it matches one of the AppConstants codes.
        if (statusCode == "200" && !visibleFlag.equals(VISIBLE, ignoreCase = true)) {
            iSearchByProfileIdUseCase.onProfileInactive()
        } else if (statusCode == AppConstants.INVALID_USERNAME_PASSWORD_CODE) {
            // Logout does not end the branch: the error-type checks below still run, so one
            // response can call onLogout and then onInvalidRequest.
            if (reasonCode == AppConstants.LOGOUT_CODE) {
                iSearchByProfileIdUseCase.onLogout()
            }
            // An errorType other than these two, null included, makes no further call.
            if (errorType.equals(
                    "missing_parameter",
                    ignoreCase = true
                )
            ) {
                iSearchByProfileIdUseCase.onInvalidRequest()
            } else if (errorType.equals("invalid_data", ignoreCase = true)) {
                if (reasonCode.equals(
                        "profile_deactivated_by_member",
                        ignoreCase = true
                    )
                ) {
                    iSearchByProfileIdUseCase.onProfileDeactivatedByMember()
                } else if (reasonCode.equals(
                        "profile_hidden_by_system",
                        ignoreCase = true
                    ) ||
                    reasonCode.equals(
                        "deactivation_default_reason",
                        ignoreCase = true
                    )
                ) {
                    iSearchByProfileIdUseCase.onProfileHiddenBySystem()
                } else {
                    iSearchByProfileIdUseCase.onInvalidRequest()
                }
            }
        } else if (statusCode == AppConstants.HIDDEN_PROFILE) {
            // Any other error type under this status leaves the use case uncalled.
            if (errorType.equals(
                    "profile_hidden_by_member",
                    ignoreCase = true
                )
            ) {
                iSearchByProfileIdUseCase.onProfileHiddenByMember()
            }
        } else {
            // A flag other than "Y" makes no call here.
            if (visibleFlag.equals(VISIBLE, ignoreCase = true)) {
                iSearchByProfileIdUseCase.onProfileVisible()
            }
        }
    }

    /**
     * Stores profile ID after validation
     * @return true if profileId was empty and caller should return early
     */
    fun storeProfileId(profileId: String?): Boolean {
        if (profileId.isNullOrEmpty()) {
            iSearchByProfileIdUseCase.onEmptyProfileId()
            return true
        } else {
            lastProfileId = profileId
            return false
        }
    }

    /**
     * Checks if search is duplicate
     * @return true if search was duplicate and caller should return early
     */
    fun checkDuplicate(currentProfileId: String?, enteredProfileId: String?): Boolean {
        if (!searching) {
            // The comparison ignores case, so "AB12" and "ab12" count as the same ID, and two
            // nulls also compare equal.
            val isDuplicate = currentProfileId.equals(enteredProfileId, ignoreCase = true)
            if (isDuplicate) {
                iSearchByProfileIdUseCase.onDuplicateSearch()
                return true
            }
        }
        return false
    }

    /**
     * Determines whether to search with entered ID or last ID
     */
    fun dispatchSearch(enteredProfileId: String?) {
        // Example: an entered "" with "AB12" stored calls onSearchWithLastId("AB12"), while an
        // entered "CD34" calls onSearchProfile("CD34", "AB12").
        if (enteredProfileId.isNullOrEmpty()) {
            iSearchByProfileIdUseCase.onSearchWithLastId(lastProfileId)
        } else {
            iSearchByProfileIdUseCase.onSearchProfile(enteredProfileId, lastProfileId)
        }
    }
}
