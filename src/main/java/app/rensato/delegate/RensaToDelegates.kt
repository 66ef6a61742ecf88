/*
 * Builds list-row adapter delegates for two item types: RensaToOptionUI rows (hints and an
 * add-more row) and ContactFilterSubValueModel rows (show-more, a frequent-countries header and a
 * country footer). Each public factory combines a layout, a matcher, a setup block and an
 * inflater. The library calls the matcher to choose which delegate handles an item, then the
 * inflater, then the setup block once per new view holder. The setup block registers a bind lambda
 * that runs each time that holder shows an item. The nested objects hold no state.
 */
package app.rensato.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.ItemAddMoreBinding
import app.binding.ItemCountryFooterBinding
import app.binding.ItemFrequentHeaderBinding
import app.binding.ItemHint2Binding
import app.binding.ItemHintBinding
import app.binding.ItemShowMoreBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewHolder
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegate
import com.patelshaadi.android.R
import com.zalvara.android.ui.match_pool_screens_soa.data.db.entity.ContactFilterSubValueModel
import com.zalvara.android.ui.match_pool_screens_soa.model.RensaToOptionUI

object RensaToDelegates {
  /**
   * Padding goes on the left and right only, with zero top and bottom. It is set once when the
   * holder is created, not on each bind, so recycled holders keep it.
   */
  fun hint2Delegate(padding: Int): AdapterDelegate<List<RensaToOptionUI>> =
    adapterDelegate<RensaToOptionUI, RensaToOptionUI>(
      R.layout.list_item_delegate_match_pool_screen_hint_2,
      Hint2Matcher::matches,
      block = {
        val container = this
        val binding = ItemHint2Binding.bind(container.itemView)
        container.itemView.setPadding(padding, 0, padding, 0)
        container.bind {
          // This row shows both display_value and key, while hintDelegate shows display_value
          // alone.
          binding.hintText.text = container.item.display_value
          binding.keyText.text = container.item.key
        }
      },
      layoutInflater = Hint2Inflater::inflate
    )

  /**
   * Only the item's contentType decides a match; the list and position are ignored, so a matching
   * item is taken anywhere in the list.
   */
  private object Hint2Matcher {
    fun matches(
      item: RensaToOptionUI,
      items: List<RensaToOptionUI>,
      position: Int
    ): Boolean = item.flags.contentType == "SCREEN_INTENT_2"
  }

  /**
   * Passing the parent with attachToRoot false lets the root layout params resolve against the
   * parent while the list itself attaches the view.
   */
  private object Hint2Inflater {
    fun inflate(parent: ViewGroup, layout: Int): View =
      LayoutInflater.from(parent.context).inflate(layout, parent, false)
  }

  /**
   * The callback receives the clicked View, not the item, so it cannot tell which add-more row was
   * tapped.
   */
  fun addMoreDelegate(
    callback: (View) -> Unit,
    padding: Int
  ): AdapterDelegate<List<RensaToOptionUI>> =
    adapterDelegate<RensaToOptionUI, RensaToOptionUI>(
      R.layout.list_item_delegate_match_pool_screen_add_more,
      AddMoreMatcher::matches,
      block = {
        val container = this
        val binding = ItemAddMoreBinding.bind(container.itemView)
        container.itemView.setPadding(padding, 0, padding, 0)
        container.bind {
          // The listener is set again on every bind and replaces the earlier one; every row gets
          // the same callback.
          binding.addMoreView.setOnClickListener(callback::invoke)
        }
      },
      layoutInflater = AddMoreInflater::inflate
    )

  /**
   * Unlike the RensaToOptionUI delegates, this footer takes no padding argument and keeps the
   * layout's own padding.
   */
  fun countryFooterDelegate(
    callback: (View) -> Unit
  ): AdapterDelegate<List<ContactFilterSubValueModel>> =
    adapterDelegate<ContactFilterSubValueModel, ContactFilterSubValueModel>(
      R.layout.list_item_delegate_match_pool_screen_country_footer,
      CountryFooterMatcher::matches,
      block = {
        val container = this
        val binding = ItemCountryFooterBinding.bind(container.itemView)
        container.bind {
          // The item's key is handed to the binding through setKeyValue before the click listener
          // is attached.
          binding.setKeyValue(container.item.key)
          binding.footerView.setOnClickListener(callback::invoke)
        }
      },
      layoutInflater = CountryFooterInflater::inflate
    )

  /**
   * This delegate has no click handling; it only hands the key to the binding.
   */
  fun showMoreDelegate(): AdapterDelegate<List<ContactFilterSubValueModel>> =
    adapterDelegate<ContactFilterSubValueModel, ContactFilterSubValueModel>(
      R.layout.list_item_delegate_match_pool_screen_show_more,
      ParentOptionMatcher::matches,
      block = ShowMoreBinder::bind,
      layoutInflater = ShowMoreInflater::inflate
    )

  /**
   * This matches on uiType rather than key, so it does not exclude the two key-based matchers
   * below; an item could satisfy more than one.
   */
  private object ParentOptionMatcher {
    fun matches(
      item: ContactFilterSubValueModel,
      items: List<ContactFilterSubValueModel>,
      position: Int
    ): Boolean = item.uiType == "PARENTOPTION"
  }

  private object ShowMoreInflater {
    fun inflate(parent: ViewGroup, layout: Int): View =
      LayoutInflater.from(parent.context).inflate(layout, parent, false)
  }

  private object ShowMoreBinder {
    fun bind(container: AdapterDelegateViewHolder<ContactFilterSubValueModel>) {
      val binding = ItemShowMoreBinding.bind(container.itemView)
      container.bind {
        binding.setKeyValue(container.item.key)
      }
    }
  }

  fun frequentCountryHeaderDelegate(): AdapterDelegate<List<ContactFilterSubValueModel>> =
    adapterDelegate<ContactFilterSubValueModel, ContactFilterSubValueModel>(
      R.layout.list_item_delegate_match_pool_screen_frequent_country_header,
      FrequentHeaderMatcher::matches,
      block = FrequentHeaderBinder::bind,
      layoutInflater = FrequentHeaderInflater::inflate
    )

  /**
   * The comparison is exact and case-sensitive. For example, "frequently selected countries" in
   * lower case would not match.
   */
  private object FrequentHeaderMatcher {
    fun matches(
      item: ContactFilterSubValueModel,
      items: List<ContactFilterSubValueModel>,
      position: Int
    ): Boolean = item.key == "Frequently Selected Countries"
  }

  private object FrequentHeaderInflater {
    fun inflate(parent: ViewGroup, layout: Int): View =
      LayoutInflater.from(parent.context).inflate(layout, parent, false)
  }

  private object FrequentHeaderBinder {
    fun bind(container: AdapterDelegateViewHolder<ContactFilterSubValueModel>) {
      val binding = ItemFrequentHeaderBinding.bind(container.itemView)
      container.bind {
        binding.setKeyValue(container.item.key)
      }
    }
  }

  /**
   * No padding is applied here, in contrast to hint2Delegate.
   */
  fun hintDelegate(): AdapterDelegate<List<RensaToOptionUI>> =
    adapterDelegate<RensaToOptionUI, RensaToOptionUI>(
      R.layout.list_item_delegate_match_pool_screen_hint,
      HintMatcher::matches,
      block = HintBinder::bind,
      layoutInflater = HintInflater::inflate
    )

  /**
   * Equality is exact, so an item with contentType "SCREEN_INTENT_2" fails here and goes only to
   * Hint2Matcher.
   */
  private object HintMatcher {
    fun matches(
      item: RensaToOptionUI,
      items: List<RensaToOptionUI>,
      position: Int
    ): Boolean = item.flags.contentType == "SCREEN_INTENT"
  }

  private object HintInflater {
    fun inflate(parent: ViewGroup, layout: Int): View =
      LayoutInflater.from(parent.context).inflate(layout, parent, false)
  }

  private object HintBinder {
    fun bind(container: AdapterDelegateViewHolder<RensaToOptionUI>) {
      val binding = ItemHintBinding.bind(container.itemView)
      container.bind {
        binding.hintText.text = container.item.display_value
      }
    }
  }

  /**
   * Although it matches "SHOWMORE", this serves the add-more row of the RensaToOptionUI list, not
   * showMoreDelegate.
   */
  private object AddMoreMatcher {
    fun matches(item: RensaToOptionUI, items: List<RensaToOptionUI>, position: Int): Boolean =
      item.flags.contentType == "SHOWMORE"
  }

  private object AddMoreInflater {
    fun inflate(parent: ViewGroup, layout: Int): View =
      LayoutInflater.from(parent.context).inflate(layout, parent, false)
  }

  /**
   * The key must be exactly "All COUNTRIES", with this mixed case, for the footer to be chosen.
   */
  private object CountryFooterMatcher {
    fun matches(
      item: ContactFilterSubValueModel,
      items: List<ContactFilterSubValueModel>,
      position: Int
    ): Boolean = item.key == "All COUNTRIES"
  }

  /**
   * This is identical to the other inflaters, with attachToRoot false.
   */
  private object CountryFooterInflater {
    fun inflate(parent: ViewGroup, layout: Int): View =
      LayoutInflater.from(parent.context).inflate(layout, parent, false)
  }
}
