/*
 * Shows a SummaryItem's summary text in its row; position and list size play no part, and
 * attaching or detaching does nothing.
 */
package bulk.profile

import app.binding.ItemBulkSummaryBinding
import dq.SummaryItem

class BulkSummaryViewHolder(val binding: ItemBulkSummaryBinding) : BaseView<SummaryItem>(binding.root) {
    override fun bind(data: SummaryItem, position: Int, listSize: Int) {
        binding.summary.text = data.summary
    }

    override fun attach() {
    }

    override fun detach() {
    }
}
