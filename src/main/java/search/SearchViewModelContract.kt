/*
 * Declares what the picker screen reads from its view model: observable state and results, plus
 * the calls that set parameters and send queries.
 */
package search

import android.os.Bundle
import androidx.lifecycle.LiveData
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.ui.complete_your_profile.search.models.Search

interface SearchViewModelContract {
    val searchState: LiveData<SearchViewModel.SearchState>?
    val searchResults: LiveData<Resource<List<Search>>>?
    fun setParameters(extras: Bundle)
    fun setQuery(query: String)
}
