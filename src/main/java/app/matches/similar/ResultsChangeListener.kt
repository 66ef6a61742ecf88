/*
 * Callback reporting changed results: position, title, ids and list.
 */
package app.matches.similar

import androidx.recyclerview.widget.RecyclerView

interface ResultsChangeListener {
    fun onResultsChanged(position: Int, title: String, resultsIds: ArrayList<String>, recyclerView: RecyclerView)
}
