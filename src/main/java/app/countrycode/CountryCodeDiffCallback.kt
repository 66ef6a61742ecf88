/*
 * Compares Selection rows for DiffUtil by equals in both checks, so a changed row counts as
 * removed and reinserted, not updated.
 */
package app.countrycode

import androidx.recyclerview.widget.DiffUtil
import countryselection.Selection

object CountryCodeDiffCallback : DiffUtil.ItemCallback<Selection>() {
    override fun areItemsTheSame(oldItem: Selection, newItem: Selection): Boolean {
        return oldItem == newItem
    }

    override fun areContentsTheSame(oldItem: Selection, newItem: Selection): Boolean {
        return oldItem == newItem
    }
}
