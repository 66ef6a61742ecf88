/*
 * Contract for one profile origin: its decorator type, a live profile query by id, and view
 * recording.
 */
package profile.detail.source

import androidx.lifecycle.LiveData
import com.zalvara.android.repo.profile.decorators.DECORATOR
import com.zalvara.android.ui.profile.detail.data.Profile

interface ProfileSource {
    fun getProfile(profileId: String): LiveData<Profile>
    fun recordView(profileId: String)
    val type: DECORATOR
}
