/*
 * Inflates the search tab layout and places two child fragments in it once: SearchByIdFragment in
 * the ID container and SearchByCriteriaFragment in the criteria container.
 */
package com.zalvara.android.ui.advanced_search.presentationLayer.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import app.binding.FragmentAdvancedSearchBinding
import com.patelshaadi.android.R
import com.zalvara.android.ui.advanced_search.presentationLayer.ui.searchByCriteria.SearchByCriteriaFragment
import com.zalvara.android.ui.advanced_search.presentationLayer.ui.searchById.SearchByIdFragment

/** The matches' search tab: the search by profile ID above the search-by-criteria form. */
class AdvancedSearchFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DataBindingUtil.inflate<FragmentAdvancedSearchBinding>(inflater, R.layout.fragment_advanced_search, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // After recreation the child fragment manager restores both children, so adding them again
        // would stack duplicates. Checking the criteria container stands for both.
        if (childFragmentManager.findFragmentById(R.id.advanced_search_container) == null) {
            // commitNow attaches the children before onViewCreated returns.
            childFragmentManager.beginTransaction()
                .add(R.id.search_by_id_container, SearchByIdFragment())
                .add(R.id.advanced_search_container, SearchByCriteriaFragment.createInstance())
                .commitNow()
        }
    }
}
