package com.zalvara.android.ui.matches.more

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.patelshaadi.android.R
import com.zalvara.android.awaitMain
import com.zalvara.android.ui.matches.revamp.data.ProfileId
import items.DisplayableItem

/** The ids of the profiles a more-matches section's row holds, in order. */
@Suppress("UNCHECKED_CAST")
fun View.rowIds(): List<String> = (findViewById<RecyclerView>(R.id.rv_profiles).adapter as ListDelegationAdapter<List<DisplayableItem>>)
    .items.orEmpty().filterIsInstance<ProfileId>().map { it.id }

/** Scrolls the list to its item at [index] and returns its view, laid out at once (a paused looper draws no frame). */
fun RecyclerView.itemAt(index: Int): View? {
    scrollToPosition(index)
    measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
    layout(left, top, right, bottom)
    return findViewHolderForAdapterPosition(index)?.itemView
}

/** Scrolls the section's row to the mini card of [profileId] and returns it once it shows the profile's name. */
fun View.cardOf(profileId: String): View {
    val row = findViewById<RecyclerView>(R.id.rv_profiles)
    val index = rowIds().indexOf(profileId)
    awaitMain { row.itemAt(index)?.cardName()?.isNotEmpty() == true }
    return row.itemAt(index)!!
}

/** The name the card shows (empty until a mini card's profile has loaded). */
fun View.cardName(): String = ((this as? TextView) ?: findViewById(R.id.txt_name)).text.toString()

/** Opens the card's profile as a member does, through the mini card's photo. */
fun View.openCard() = findViewById<View>(R.id.iv_profile_photo).performClick()
