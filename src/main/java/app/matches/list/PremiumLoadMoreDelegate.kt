/*
 * Renders a load-more card for PremiumCarousalLoadMoreData entries in a DisplayableItem list. Each
 * view holder gets its PageRepository by injection when it is created. A tap reads the stored
 * matches paging data and opens MatchesActivity2 for the featured type only if a non-blank page
 * key exists. Binding does nothing, so the card never changes with its item.
 */
package app.matches.list

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.di3.InjectorHolder
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.patelshaadi.android.R
import com.zalvara.android.repo.profile.data.PagingData
import com.zalvara.android.ui.matches.revamp.MatchesActivity2
import com.zalvara.android.ui.matches.revamp.data.premiumCarousal.PremiumCarousalLoadMoreData
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import items.DisplayableItem
import profile.detail.PageRepository

class PremiumLoadMoreDelegate(private val context: Context) : AdapterDelegate<List<DisplayableItem>>() {

    private val inflater: LayoutInflater

    init {
        // The context must be an AppCompatActivity; any other Context fails this cast as soon as
        // the delegate is constructed.
        inflater = (context as AppCompatActivity).layoutInflater
    }

    override fun isForViewType(
        items: List<DisplayableItem>,
        position: Int,
    ): Boolean {
        return items[position] is PremiumCarousalLoadMoreData
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view  = inflater.inflate(R.layout.item_premium_card_load_more, parent, false)
        return PremiumLoadMoreViewHolder(view)
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>,
    ) {
    }

    inner class PremiumLoadMoreViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        lateinit var pageRepo: PageRepository

        init {
            // Injection has to run before the click listener can fire, because onLoadMoreClicked
            // reads the lateinit pageRepo and would throw if it were still unset.
            InjectorHolder.injector.inject(this)
            itemView.setOnClickListener(View.OnClickListener{
                onLoadMoreClicked(this, itemView)
            })
        }

        private fun onLoadMoreClicked(
            holder: PremiumLoadMoreViewHolder,
            view: View
        ){
            val pageData: PagingData? = holder.pageRepo.getPagingData(ProfileTypeConstants.matches, 1)
            // A null PagingData, a null pageKey and a blank pageKey all give null here, and the
            // next line then ends the click without navigating.
            val pageKey = pageData?.let { pageData.pageKey?.takeIf { it.isNotBlank() } }
            pageKey ?: return
            openMatchesActivity()
        }

        fun openMatchesActivity() {
            val intent = Intent(context, MatchesActivity2::class.java)
            intent.putExtra("profile_type", ProfileTypeConstants.featured.toString())
            intent.putExtra("from_listing", true)
            (context as Activity).startActivityForResult(intent, 2023)
        }
    }
}
