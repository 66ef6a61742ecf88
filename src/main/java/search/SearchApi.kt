/*
 * Looks up type-ahead entries by lookup type and typed text through one GET, then turns the
 * answer's entries into Search models for the picker.
 */
package search

import com.zalvara.android.data.retrofitwrapper.NetworkHandler
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.ui.complete_your_profile.search.models.Search
import javax.inject.Provider
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Path
import retrofit2.http.Query

/** The backend's type-ahead lists (occupations, employers, colleges…), narrowed by what the member typed. */
class SearchApi(retrofit: Retrofit, private val soaBundleProvider: Provider<Map<String, String>>) {

    class Entry(val id: String, val value: String)
    class Answer(val data: List<Entry>?)

    private interface Service {
        /**
         * There is no leading slash, so this path resolves relative to the Retrofit base URL and
         * keeps any path the base URL has.
         */
        @GET("api/lookups/{type}")
        fun lookup(@HeaderMap headers: Map<String, String>, @Path("type") type: String, @Query("q") query: String): Call<Answer>
    }

    private val service = retrofit.create(Service::class.java)

    fun lookup(type: String, query: String): Resource<List<Search>> {
        val answer = NetworkHandler(service.lookup(soaBundleProvider.get(), type, query)).handle()
        // The mapped list goes through modifyData on the same answer. If the answer or its entry
        // list is null, the mapped data is null too. Each Entry becomes Search(value, id), so the
        // display text comes before the id.
        return answer.modifyData(answer.data?.data?.map { Search(it.value, it.id) })
    }
}
