/*
 * Checks that a ListDelegationAdapter built from the details and heading tip delegates creates and
 * binds a row of the right kind for each TipItem, showing that item's texts.
 */
package app.chat

import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.patelshaadi.android.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ChatTipsTest {

    @Test
    fun eachTipGetsTheRowOfItsKindWithItsTexts() {
        val adapter = ListDelegationAdapter<List<TipItem>>(detailsTipsDelegate(), headingTipsDelegate())
        adapter.items = listOf(TipItem.HeadingTips("Chat tips"), TipItem.DetailsTips("Be yourself", "Say what you like about their profile"))
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        val texts = (0 until adapter.itemCount).map { position ->
            val holder = adapter.createViewHolder(parent, adapter.getItemViewType(position))
            adapter.bindViewHolder(holder, position)
            val row = holder.itemView
            (if (row is TextView) listOf(row) else listOf<TextView>(row.findViewById(R.id.tv_heading), row.findViewById(R.id.tv_sub_heading)))
                .map { it.text.toString() }
        }
        assertEquals(listOf(listOf("Chat tips"), listOf("Be yourself", "Say what you like about their profile")), texts)
    }
}
