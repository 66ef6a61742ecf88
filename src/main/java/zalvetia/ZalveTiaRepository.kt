/*
 * Contract for remotely loading similar-profile ids with a total count, clearing state and
 * fetching one profile.
 */
package zalvetia

import com.zalvara.android.ui.matches.revamp.data.ProfileId
import com.zalvara.android.ui.profile.detail.data.Profile
import similarrequest.ZalveTiaRequest

interface ZalveTiaRepository {
    suspend fun getZalveTiaDataFromRemote(request: ZalveTiaRequest): Pair<List<ProfileId>, Int>
    fun clear()
    suspend fun getProfile(profileId: String): Profile?
}
