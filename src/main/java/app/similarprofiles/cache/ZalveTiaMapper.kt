/*
 * Turns each Profile into MiniProfileData via toMiniData, keeping order; ZalveTiaDictionary stores
 * that type.
 */
package app.similarprofiles.cache

import com.zalvara.android.data.network.models.MiniProfileData
import com.zalvara.android.ui.profile.detail.data.Profile

object ZalveTiaMapper {
    fun map(profiles: List<Profile>): List<MiniProfileData> = profiles.map { it.toMiniData() }
}
