/*
 * Shows a list of expandable question rows where tapping a row opens it and closes the row that
 * was open before. clickTask flips the isselected flags on the shared FaqDataModel objects and
 * records the open index in previousSelection. It then starts a ChangeBounds transition on the
 * attached RecyclerView and rebinds every row. bind reads those flags and previousSelection to set
 * visibility, the divider and the background. A tap may also ask the host, through
 * UpgradePlansPagerInterface, to scroll to the bottom.
 */
package app.payment.plans

import android.annotation.SuppressLint
import android.app.Activity
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.RowFaqBinding
import com.patelshaadi.android.R
import com.zalvara.android.data.network.zend_api.payment_new.models.FaqDataModel
import contract.UpgradePlansPagerInterface

class FaqAdapter(
    val faqDataModelList: List<FaqDataModel>,
    val activity: Activity,
    private val mUpgradePlansPagerInterface: UpgradePlansPagerInterface
) : RecyclerView.Adapter<FaqAdapter.FaqRowViewHolder>() {
    /**
     * Index of the expanded row, or -1 when none; other code can read it, but only clickTask
     * changes it.
     */
    var previousSelection = -1
        private set
    private var recyclerView:RecyclerView? = null
    /**
     * Set after the first tap; from then on, scroll requests depend only on the reported scroll
     * percentage.
     */
    private var interactionReported = false

    inner class FaqRowViewHolder(val binding:RowFaqBinding) : RecyclerView.ViewHolder(binding.root) {

        @SuppressLint("RestrictedApi")
        fun bind(fqa: FaqDataModel, position: Int) {
            with(binding){
                header.text = fqa.header
                desc.text = fqa.desc

                if(fqa.isselected){
                    expandedView.visibility = View.VISIBLE
                    collapsedView.visibility = View.GONE
                }else{
                    collapsedView.visibility = View.VISIBLE
                    expandedView.visibility = View.GONE
                }

                // The divider shows only under a collapsed row that is not the last row and not
                // directly above the open row. Example with five rows and row 2 open: row 0 shows
                // it, row 1 hides it (2-1), row 2 is open, row 3 shows it and row 4 is last. A
                // selection of 0 has no row above it, which is why the test uses <=0.
                divider.visibility = if((!fqa.isselected && position!= faqDataModelList.size -1)
                    && (previousSelection<=0 || position!= previousSelection-1)) View.VISIBLE else View.INVISIBLE
                desc.visibility = if(fqa.isselected) View.VISIBLE else View.GONE

                // Position 0 is tested first, so a list with one row gets the top drawable.
                val backgroundDrawable = when (position) {
                    0 -> ContextCompat.getDrawable(activity, R.drawable.faq_rv_back_top)
                    faqDataModelList.size-1 -> ContextCompat.getDrawable(activity, R.drawable.faq_rv_back_bottom)
                    else -> ContextCompat.getDrawable(activity, R.drawable.faq_rv_back_middle)
                }
                // Collapsed rows get no card background; only the open row is drawn as a card.
                card.background = if (!fqa.isselected) null else backgroundDrawable
            }
        }
    }

    fun clickTask(position: Int) {
        // Asks for the scroll to the bottom on the first tap, and on every tap made while the page is scrolled less than 70%.
        if((!interactionReported) || mUpgradePlansPagerInterface.getScrollPercentage() < 0.7) {
            mUpgradePlansPagerInterface.scrollToBottom()
            interactionReported = true
        }

        // Tapping the open row closes it with a 200 ms transition; tapping any other row opens it
        // with a 400 ms transition.
        if (faqDataModelList[position].isselected) {
            faqDataModelList[position].isselected = false
            previousSelection = -1
            // The transition begins before notifyDataSetChanged, so the layout changes from the
            // rebind are animated.
            ChangeBounds().apply {
                duration = 200
            }.also { TransitionManager.beginDelayedTransition(recyclerView, it) }
            notifyDataSetChanged()
        } else {
            faqDataModelList[position].isselected = true

            // Clears the earlier row's flag so only the newly tapped row stays expanded.
            if(previousSelection>=0)faqDataModelList[previousSelection].isselected = false
            previousSelection = position

            ChangeBounds().apply {
                duration = 400
            }.also { TransitionManager.beginDelayedTransition(recyclerView, it) }
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int = faqDataModelList.size

    override fun onBindViewHolder(holder: FaqRowViewHolder, position: Int) {
        holder.bind(faqDataModelList[position],position)
        // All three views toggle the same row, using the position passed to this bind.
        holder.itemView.findViewById<View>(com.zalvara.android.R.id.fabCollapse).setOnClickListener {
            clickTask(position)
        }
        holder.itemView.findViewById<ImageView>(com.zalvara.android.R.id.iv_bottom_arrow).setOnClickListener {
            clickTask(position)
        }
        holder.itemView.findViewById<ConstraintLayout>(com.zalvara.android.R.id.clMain).setOnClickListener {
            clickTask(position)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        // Kept so clickTask can run its transition on the list that holds these rows.
        this.recyclerView = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FaqRowViewHolder {
        return FaqRowViewHolder(
            DataBindingUtil.inflate(LayoutInflater.from(parent.context),R.layout.row_faq,parent,false) as RowFaqBinding
        )
    }
}
