/*
 * Fetches promotional data for a member login, as a nullable Resource.
 */
package promotion.stoppage

import com.zalvara.android.data.retrofitwrapper.Resource

internal interface StoppageFetcher {
    fun fetch(memberlogin: String) : Resource<PromotionalData>?
}
