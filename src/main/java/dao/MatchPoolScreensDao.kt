package dao

import com.zalvara.android.ui.match_pool_screens_soa.data.db.entity.MatchPoolPreference

/** Reads the member's saved match-pool preferences by key. */
interface MatchPoolScreensDao {
    fun getRensaToOption(key: String): MatchPoolPreference?
}
