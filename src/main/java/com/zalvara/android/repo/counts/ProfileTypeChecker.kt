/*
 * Decides which count groups CountRemoteDataProvider.buildBatch requests for a list of profile
 * types. Each check returns true if any entry in the list falls in its group. An empty list
 * therefore gives false for every check, and types outside all groups trigger nothing. For
 * example, [recently_viewed, near_me] makes exactly two checks true.
 */
package com.zalvara.android.repo.counts

import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants

class ProfileTypeChecker {
    fun hasRecentVisitorTypes(types: List<ProfileTypeConstants>): Boolean {
        return types.any { type ->
            when (type) {
                // recently_viewed is grouped with recent_visitors, so either one brings in both
                // recent visitor count items.
                ProfileTypeConstants.recently_viewed,
                ProfileTypeConstants.recent_visitors,
                    -> true
                else -> false
            }
        }
    }

    fun hasInboxTypes(types: List<ProfileTypeConstants>): Boolean {
        return types.any { type ->
            when (type) {
                // Any of these eight inbox types triggers the single invitations request.
                ProfileTypeConstants.received_inbox,
                ProfileTypeConstants.sent_inbox,
                ProfileTypeConstants.accepted_inbox,
                ProfileTypeConstants.request_inbox,
                ProfileTypeConstants.inbox_phone_book,
                ProfileTypeConstants.deleted_inbox,
                ProfileTypeConstants.received_filtered_out,
                ProfileTypeConstants.expired_inbox,
                    -> true
                else -> false
            }
        }
    }

    fun hasBroaderTypes(types: List<ProfileTypeConstants>): Boolean {
        return types.any { type ->
            when (type) {
                // broader, broader_viewed and broader_unviewed all lead to the one broader item.
                ProfileTypeConstants.broader_unviewed,
                ProfileTypeConstants.broader_viewed,
                ProfileTypeConstants.broader,
                    -> true
                else -> false
            }
        }
    }

    fun hasNearMeType(types: List<ProfileTypeConstants>): Boolean {
        return types.any { type ->
            when (type) {
                ProfileTypeConstants.near_me,
                    -> true
                else -> false
            }
        }
    }

    fun hasDiscoveryNewlyJoinedTypes(types: List<ProfileTypeConstants>): Boolean {
        return types.any { type ->
            when (type) {
                // recently_joined counts as a newly joined type here and brings in the
                // discovery_newly_joined viewed and unviewed pair.
                ProfileTypeConstants.discovery_recently_joined_unviewed,
                ProfileTypeConstants.discovery_recently_joined,
                ProfileTypeConstants.recently_joined,
                    -> true
                else -> false
            }
        }
    }

    fun hasDailyRecommendationTypes(types: List<ProfileTypeConstants>): Boolean {
        return types.any { type ->
            when (type) {
                ProfileTypeConstants.daily_recommendations,
                    -> true
                else -> false
            }
        }
    }

    fun hasShortlistedType(types: List<ProfileTypeConstants>): Boolean {
        return types.any { type ->
            when (type) {
                ProfileTypeConstants.shortlisted,
                    -> true
                else -> false
            }
        }
    }
}
