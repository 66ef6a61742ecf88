/*
 * Wraps the ProfileId whose id ZalveTiaUseCase sends to fetch similar profiles.
 */
package app.similarprofiles

import com.zalvara.android.ui.matches.revamp.data.ProfileId

data class SimilarProfilesRequest(val profileId: ProfileId)
