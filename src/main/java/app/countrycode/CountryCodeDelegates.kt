/*
 * Builds a list-adapter delegate that binds each Selection into a data-bound row layout and
 * reports a tap on that row to the caller's onSelected callback.
 */
package app.countrycode

import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateLayoutContainer
import com.patelshaadi.android.R
import countryselection.Selection
import databinding.ItemCountryCodeOptionBinding

fun countryCodeOptionDelegate(
    onSelected: (Selection) -> Unit
): AdapterDelegate<List<Selection>> {
    return adapterDelegateLayoutContainer<Selection, Selection>(R.layout.item_country_code_option) {
        val binding = ItemCountryCodeOptionBinding.bind(itemView)
        bind {
            binding.setItem(item)
            // The listener is set again on every bind, so a recycled row reports the item it
            // currently shows.
            binding.root.setOnClickListener {
                onSelected(item)
            }
        }
    }
}
