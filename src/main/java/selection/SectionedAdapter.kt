package selection

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.TextView
import com.patelshaadi.android.R
import y70.Selection
import java.util.Locale

/**
 * Custom ArrayAdapter that supports sections (headers and items).
 */
class SectionedAdapter(
    context: Context,
    items: List<Section<Any>> = emptyList(),
    onOptionsFound: () -> Unit = {},
    onNoOptionsFound: () -> Unit = {}
) : SearchableArrayAdapter<Section<Any>>(
    context,
    0,
    items,
    null // The callback is set in init
) {
    
    companion object
    
    // Store the original section list
    val sectionItems: List<Section<Any>> = items.toMutableList()
    
    // Holds the text view of a row
    class ViewHolder(val textView: TextView)
    
    // Forwards listener events to the given functions
    private class SelectionCallbackAdapter(
        private val onOptionsFound: () -> Unit,
        private val onNoOptionsFound: () -> Unit
    ) : SelectionListener {
        override fun onOptionsFound() {
            onOptionsFound.invoke()
        }

        override fun onNoOptionsFound() {
            onNoOptionsFound.invoke()
        }

        override fun onFilterCleared() {
            onOptionsFound.invoke()
        }
    }
    
    // Convert the simple functional callbacks to a SelectionListener instance
    val callback2: SelectionListener = SelectionCallbackAdapter(onOptionsFound, onNoOptionsFound)
    
    // Runs after the parent init, so it replaces the filteredItems set there; dropping headers
    // means a search only matches options.
    init {
        // Filter out section headers from the searchable items
        filteredItems = items.filterNot { it.data is SectionHeader }.toMutableList()
        // The constructor passed null, so listener events only reach the given functions through
        // this call.
        setCallback(callback2)
    }
    
    // Custom filter for section items
    private val sectionFilter = object : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            // Each pass builds and returns its own list, so earlier results do not survive a new one.
            val allItems = mutableListOf<Section<Any>>()
            
            // If no filter text, show all sections
            if (constraint.isNullOrEmpty()) {
                // An empty query brings back every section, headers included, from the list kept
                // at construction.
                sectionItems.forEach { allItems.add(it) }
            } else {
                // Filter non-header items only
                filteredItems.forEach { item ->
                    val full = ((item.data as? Selection)?.label ?: item.data.toString())
                        .lowercase(Locale.getDefault())
                    val filter = constraint.toString().lowercase(Locale.getDefault())
                    // Matching uses the option label, ignoring case
                    // in the default locale.
                    if (full.contains(filter)) {
                        allItems.add(item)
                    }
                }
            }
            
            val results = FilterResults()
            results.values = allItems
            results.count = allItems.size
            return results
        }

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            try {
                if (constraint == null || constraint.isEmpty()) {
                    // callback2 forwards this to onOptionsFound; the result list is still applied
                    // below.
                    callback2.onFilterCleared()
                }
                
                val values = results?.values as? List<*>
                if (results != null && results.count > 0) {
                    // Rows are only replaced when something matched; with no match the previous
                    // rows stay on screen.
                    clear()
                    values?.forEach { add(it as Section<Any>) }
                    notifyDataSetChanged()
                    callback2.onOptionsFound()
                } else {
                    callback2.onNoOptionsFound()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
    
    override fun getFilter(): Filter {
        return sectionFilter
    }
    
    override fun getItemViewType(position: Int): Int {
        // The view type is the Section type: 0 for an option, 1 for a header.
        return items[position].type
    }
    
    override fun getViewTypeCount(): Int {
        // ListView needs every view type in the range 0 until this count.
        return 2 // Two types: option (0) and header (1)
    }
    
    override fun isEnabled(position: Int): Boolean {
        // Headers are not selectable
        return items[position].type == 0
    }
    
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val section = items[position]
        val viewType = getItemViewType(position)
        val viewHolder: ViewHolder
        
        val view = if (convertView == null) {
            // No view to reuse, create a new view
            val inflater = LayoutInflater.from(context)
            val layoutId = when (viewType) {
                1 -> R.layout.item_section_header
                else -> R.layout.item_section_option
            }
            // Inflated without a parent, so layout params on the XML root are not applied.
            val newView = inflater.inflate(layoutId, null)
            // Both layouts must contain a TextView with this id, or the cast fails.
            viewHolder = ViewHolder(newView.findViewById<View>(R.id.text) as TextView)
            newView.tag = viewHolder
            newView
        } else {
            // View to reuse
            viewHolder = convertView.tag as ViewHolder
            // The tag set at inflation is reused; ListView only passes back a view of the same
            // type.
            convertView
        }
        
        // Set the text
        val data = section.data
        // If data does not match its type, the row keeps the text of the recycled view.
        when {
            viewType == 0 && data is Selection -> 
                viewHolder.textView.text = data.label
            viewType == 1 && data is SectionHeader -> 
                viewHolder.textView.text = data.title
        }
        
        return view
    }
}
