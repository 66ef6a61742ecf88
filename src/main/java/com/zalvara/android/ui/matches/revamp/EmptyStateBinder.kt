package com.zalvara.android.ui.matches.revamp

import androidx.fragment.app.Fragment
import app.binding.FragmentMatchesBinding
import com.patelshaadi.android.R

/** Fills the My Matches empty state's line: the variant points the member at their partner preferences. */
object EmptyStateBinder {
    @JvmStatic
    fun bindVariant(fragment: Fragment, binding: FragmentMatchesBinding) {
        binding.layoutEmpty.layoutNoMatchesVariant.root.text = fragment.getString(R.string.matches_empty_variant)
    }

    @JvmStatic
    fun bindDefault(fragment: Fragment, binding: FragmentMatchesBinding) {
        binding.layoutEmpty.layoutNoMatchesDefault.root.text = fragment.getString(R.string.sub_header_my_matches)
    }
}
