/*
 * Base adapter for searchable selection lists. It keeps the items passed in, a mutable copy in
 * filteredItems as the search source, allItems as a result buffer, and an optional
 * SelectionListener that filtering reports to. Subclasses can narrow filteredItems and set the
 * listener through setCallback after construction.
 */
package selection

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.Filter
import java.util.Locale

/**
 * ArrayAdapter that keeps the item lists used for searching.
 */
open class SearchableArrayAdapter<T>(
    context: Context, 
    resource: Int, 
    val items: List<T> = emptyList(),
    private var callback: SelectionListener? = null
) : ArrayAdapter<T>(context, resource, items) {
    
    /**
     * Starts empty, is filled from items in init, and subclasses may reassign it to a narrower
     * list.
     */
    var filteredItems: MutableList<T> = ArrayList()
    var allItems: MutableList<T> = ArrayList()
        private set
    
    init {
        // This filter is built but never handed out; subclasses provide their own
        object : Filter() {
            override fun performFiltering(constraint: CharSequence?): FilterResults {
                val filteredResults: FilterResults
                
                if (constraint == null || constraint.isEmpty()) {
                    allItems.clear()
                    for (t in filteredItems) {
                        val full = "$t".lowercase(Locale.getDefault())
                        val c = "$constraint".lowercase(Locale.getDefault())
                        if (full.contains(c)) {
                            allItems.add(t)
                        }
                    }
                    filteredResults = FilterResults()
                    filteredResults.values = allItems
                    filteredResults.count = allItems.size
                } else {
                    filteredResults = FilterResults()
                }
                return filteredResults
            }

            /**
             * An empty constraint only calls onFilterCleared and leaves the shown contents as they
             * are. Otherwise a nonzero count replaces the contents with the results, and zero
             * calls onNoOptionsFound.
             */
            override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                try {
                    if (constraint == null || constraint.isEmpty()) {
                        callback?.onFilterCleared()
                        return
                    }
                    
                    val values = results?.values as? List<*>
                    if (results != null && results.count > 0) {
                        clear()
                        values?.forEach { add(it as T) }
                        notifyDataSetChanged()
                        callback?.onOptionsFound()
                    } else {
                        callback?.onNoOptionsFound()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // toMutableList makes a new list, so edits to filteredItems leave items untouched.
        filteredItems = items.toMutableList()
        allItems = ArrayList()
    }
    
    /**
     * Replaces any listener given to the constructor; SectionedAdapter calls this from its init.
     */
    fun setCallback(callback: SelectionListener) {
        this.callback = callback
    }
}
