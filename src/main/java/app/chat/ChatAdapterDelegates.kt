/*
 * Supplies two view-binding adapter delegates for TipItem rows: one inflates the details row and
 * fills heading and subheading from the item, the other inflates the heading row and fills only
 * the heading.
 */
package app.chat

import app.databinding.RowTipsDetailsBinding
import app.databinding.RowTipsHeadingBinding
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateViewBinding

fun detailsTipsDelegate() = adapterDelegateViewBinding<TipItem.DetailsTips, TipItem, RowTipsDetailsBinding>(
        { layoutInflater, parent -> RowTipsDetailsBinding.inflate(layoutInflater, parent, false) }
) {
    bind {
        binding.tvHeading.text = item.title
        binding.tvSubHeading.text = item.subTitle
    }
}

fun headingTipsDelegate() = adapterDelegateViewBinding<TipItem.HeadingTips, TipItem, RowTipsHeadingBinding>(
        { layoutInflater, parent -> RowTipsHeadingBinding.inflate(layoutInflater, parent, false) }
) {
    bind {
        binding.tvHeading.text = item.title
    }
}
