/*
 * Renders the upgrade-plans screen as a RecyclerView list, passing view-type lookup, view creation
 * and binding to an AdapterDelegatesManager. The delegates are created and registered in
 * onAttachedToRecyclerView, so onZalvaraCareLoaded and onAddonsLoaded must only be called after
 * the adapter is attached. payToStay picks either the plan-details delegate or the benefits
 * delegate for the top of the list and logs the matching tracking event. Care and addon data that
 * arrive later are pushed into the two delegates that display them.
 */
package app.payment.plans

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.zalvara.android.data.network.soa_api.pages.premiumbanner.model.AddonsProducts
import com.zalvara.android.data.network.soa_api.pages.premiumbanner.model.ZalvaraCareData
import com.zalvara.android.utils.tracking.FirebaseTracking
import contract.UpgradePlansPagerInterface
import app.payment.delegates.BenefitsDelegate
import app.payment.delegates.PlanDetailsDelegate
import items.DisplayableItem

class UpgradePlansAdapter(
    private val context: Context,
    private var items: List<DisplayableItem>,
    private val showZalvaraCare: Boolean,
    private val payToStay: Boolean,
    private val paymentSource: String,
    private val mUpgradePlansPagerInterface: UpgradePlansPagerInterface
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These are assigned on attach. Using them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var upgradePlansDelegate: UpgradePlansDelegate
    private lateinit var selectPlansDelegate: PlanSectionDelegate
    private lateinit var faqDelegate: FaqDelegate
    private lateinit var upgradePlansDelegate1: PlanDetailsDelegate

    /**
     * The manager is created on first use. View-type numbers come from the order in which
     * delegates are added.
     */
    private val delegatesManager by lazy { AdapterDelegatesManager<List<DisplayableItem>>() }

    /**
     * The same care data goes to both the upgrade-plans delegate and the plan-section delegate.
     */
    fun onZalvaraCareLoaded(zalvaraCareData: ZalvaraCareData) {
        upgradePlansDelegate.updateZalvaraCareData(zalvaraCareData)
        selectPlansDelegate.setZalvaraCareData(zalvaraCareData)
    }

    /**
     * The addon products are forwarded to the same two delegates as the care data.
     */
    fun onAddonsLoaded(addonsProducts: AddonsProducts) {
        upgradePlansDelegate.updateAddonsProducts(addonsProducts)
        selectPlansDelegate.applyAddonsProducts(addonsProducts)
    }

    /**
     * Creates new delegate instances and registers them on every attach.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        upgradePlansDelegate = UpgradePlansDelegate(context, mUpgradePlansPagerInterface, paymentSource)
        selectPlansDelegate = PlanSectionDelegate(context, paymentSource)
        faqDelegate = FaqDelegate(context, mUpgradePlansPagerInterface)
        upgradePlansDelegate1 = PlanDetailsDelegate(context)

        with(delegatesManager) {
            // The tracking event is logged each time the adapter is attached.
            if(!payToStay){
                addDelegate(upgradePlansDelegate1)
                FirebaseTracking.trackEvent(FirebaseTracking.PAY_TO_STAY.payment_default_screen.name)
            } else{

                // The benefits delegate is not kept in a field, so it gets no later data updates.
                addDelegate(BenefitsDelegate(context))
                FirebaseTracking.trackEvent(FirebaseTracking.PAY_TO_STAY.payment_pay_to_stay_screen.name)
            }

            addDelegate(upgradePlansDelegate)
            addDelegate(selectPlansDelegate)
            addDelegate(MatchGuaranteeDelegate(context))
            addDelegate(faqDelegate)
            addDelegate(OurPromiseDelegate())
            // NeedHelpDelegate is registered only when showZalvaraCare is set. An item that no
            // registered delegate accepts makes getItemViewType fail.
            if(showZalvaraCare) {
                addDelegate(NeedHelpDelegate(context))
            }
        }
    }

    /**
     * Asks each registered delegate in turn which one accepts the item at this position.
     */
    override fun getItemViewType(position: Int) = delegatesManager.getItemViewType(items, position)

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegatesManager.onBindViewHolder(items, position, holder)
    }
    /**
     * Partial-bind payloads are passed through so delegates can update only what changed.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        delegatesManager.onBindViewHolder(items, position, holder, payloads)
    }

    /**
     * The viewType is the number returned by getItemViewType, and it maps back to the same
     * delegate.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = delegatesManager.onCreateViewHolder(parent, viewType)
}
