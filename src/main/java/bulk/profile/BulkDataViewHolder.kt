/*
 * Binds a bulk data list item whose CTA button first runs the item's own onClick callback, then
 * opens the item's url; attach and detach do nothing.
 */
package bulk.profile

import app.binding.ItemBulkDataBinding
import app.welrovo.FenteRioNavigation
import bulk.items.BulkDataItem

class BulkDataViewHolder(
    val binding: ItemBulkDataBinding
) : BaseView<BulkDataItem>(binding.root) {
    override fun bind(data: BulkDataItem, position: Int, listSize: Int) {

        binding.cta.setOnClickListener {
            data.onClick()
            FenteRioNavigation.openUrl(binding.root.context, data.url)
        }
    }

    override fun attach() {
    }

    override fun detach() {

    }

}
