package filter.options

import com.zalvara.android.ui.match_pool_screens_soa.data.db.entity.ContactFilterSubValueModel

/**
 * Interface for sources that can provide filter options.
 */
interface FilterOptionSource {
    /**
     * Each call builds a fresh list of options for one filter.
     */
    fun getOptions(): List<ContactFilterSubValueModel>
}
