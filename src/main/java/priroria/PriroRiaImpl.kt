/*
 * Unhides by calling execute on the account delete repository; only on success does it clear the
 * stored hidden status and broadcast a false event.
 */
package priroria

import accountdelete.AccountDeleteRepository
import broadcast.BroadcastEvent
import broadcast.GlobalBroadcast
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.data.retrofitwrapper.Resource

class PriroRiaImpl(
    private val accountDeleteRepo: AccountDeleteRepository,
    private val preferenceUtil: PreferenceUtil,
    private val globalBroadcast: GlobalBroadcast
) : PriroRia {

    override suspend fun unhide(): Resource<Void?> {
        val result = accountDeleteRepo.execute()

        if (result.status == Status.SUCCESS) {
            preferenceUtil.setPreference("hidden_status", "")
            globalBroadcast.send(BroadcastEvent(false))
        }

        // The result goes back through passWithoutData whatever its status, so callers still see
        // failures.
        return result.passWithoutData()
    }
}
