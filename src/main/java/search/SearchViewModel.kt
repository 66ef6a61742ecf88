/*
 * Runs the picker screen. setParameters reads type, current text, hint and mode from the extras
 * and seeds searchState. setQuery and load then run lookups on the network executor and post the
 * results back on the main thread. The shared latestQuery lets only the newest request's answer
 * reach the LiveData. Call setParameters before setQuery, or type stays empty and searchState
 * stays null.
 */
package search

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.justadeveloper96.helpers.arch.Status
import com.patelshaadi.android.R
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.ui.complete_your_profile.search.models.Search
import executors.AppExecutors

/**
 * The type-ahead picker's list. Mode 442 (fixed lists: occupation, working with) shows the whole list
 * with the current value preselected and no typing; mode 423 (employers, colleges) narrows the list by
 * what is typed and offers the typed text itself when nothing matches.
 */
class SearchViewModel(
    private val api: SearchApi,
    private val executors: AppExecutors,
    private val application: Application
) : ViewModel(), SearchViewModelContract {

    data class SearchState(
        val isInputEnabled: Boolean,
        val hint: String?,
        val query: String,
        val text: String?,
        val isEmptyStateVisible: Boolean,
        val emptyStateMessage: String?
    )

    override val searchState = MutableLiveData<SearchState>()
    override val searchResults = MutableLiveData<Resource<List<Search>>>()
    private var type = ""
    private var latestQuery: String? = null

    override fun setParameters(extras: Bundle) {
        type = extras.getString("type").orEmpty()
        val text = extras.getString("text")
        val inputEnabled = extras.getInt("mode") != FIXED_LIST_MODE
        // When typing is allowed, the query starts empty and the current text is kept apart from
        // it. In fixed-list mode, the current text becomes the query.
        searchState.value = SearchState(inputEnabled, extras.getString("hint"), if (inputEnabled) "" else text.orEmpty(), text, false, null)
        // Fixed lists load everything once with an empty query, because there is no typing to
        // trigger a load.
        if (!inputEnabled) load("")
    }

    override fun setQuery(query: String) {
        // Repeating the latest query starts no request. After a fixed-list load, latestQuery is
        // already the empty string.
        if (query == latestQuery) return
        searchState.value = searchState.value?.copy(query = query, isEmptyStateVisible = false)
        load(query)
    }

    private fun load(query: String) {
        // latestQuery is set on the calling thread before the request starts. A later call
        // overwrites it, and the older answer is dropped at the check below.
        latestQuery = query
        searchResults.value = Resource.loading()
        // The lookup blocks, so it runs on networkIO. The result comes back through mainThread
        // because LiveData.value must be set on the main thread.
        executors.networkIO().execute {
            val answer = api.lookup(type, query)
            executors.mainThread().execute {
                // Example: typing "en" then "eng" starts two requests. If the "en" answer arrives
                // after "eng" was set, it is discarded.
                if (query != latestQuery) return@execute
                // Any answer that is not a success becomes the same localized error, and the
                // server's message is dropped.
                if (answer.status != Status.SUCCESS) {
                    searchResults.value = Resource.error(application.getString(R.string.search_list_error))
                    return@execute
                }
                val list = answer.data.orEmpty()
                searchState.value = searchState.value?.let {
                    // The empty state shows only when typing is allowed, the query has non-blank
                    // text and nothing matched. The message built from the query is set even when
                    // the empty state stays hidden.
                    it.copy(isEmptyStateVisible = it.isInputEnabled && query.isNotBlank() && list.isEmpty(),
                        emptyStateMessage = application.getString(R.string.search_add_typed, query))
                }
                // searchState is set first, so when results are published the empty-state flags
                // already match them.
                searchResults.value = Resource.success(list)
            }
        }
    }

    companion object {
        /**
         * Any other mode turns typing on, including a missing mode, which getInt reads as 0.
         */
        const val FIXED_LIST_MODE = 442
    }
}
