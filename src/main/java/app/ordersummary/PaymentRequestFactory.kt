package app.ordersummary

import app.mvi.MviViewModel
import com.zalvara.android.data.network.soa_api.pages.premiumbanner.model.AddonsProducts
import com.zalvara.android.data.network.soa_api.payment.Premium_memberships
import com.zalvara.android.ui.payment.order_summary.OrderSummaryDetails
import com.zalvara.android.utils.ZalvaraUtils

/** The order summary: the chosen plan with the add-ons sold with it, their rows and total, and what the member does with them. */
interface PaymentRequestFactory : MviViewModel<PaymentRequestFactory.State, PaymentRequestFactory.Event?> {

    suspend fun init()

    suspend fun handleAction(action: Action)

    /** The plan chosen on the plans page, priced in [currencyCode], with the add-ons on offer; [colorCode] is the page's colour. */
    class PaymentRequestBuilder(
        val product: Premium_memberships,
        val currencyCode: String,
        val addonsInfo: AddonsProducts,
        val colorCode: String
    ) {
        val currencySymbol = ZalvaraUtils.getFormattedCurrency("", currencyCode)
        val duration get() = product.product_subtext
        val price get() = product.price
    }

    data class State(
        val title: String,
        val items: List<Item?>,
        val subtitle: String,
        val totalText: String,
        val totalAmount: Int,
        val currencyCode: String,
        val statusBarColor: String
    )

    sealed interface Item

    /** A plain row: the plan, or its savings when [isDiscount]. */
    data class RowItem(val title: String, val amount: Int, val priceText: String, val isDiscount: Boolean) : Item

    /** A row the member ticks to add it to the order. */
    sealed class AddonRow : Item {
        abstract val productCode: String
        abstract val description: String
        abstract val amount: Int
        abstract val selected: Boolean
        abstract val toolTipText: String
        abstract val priceText: String
    }

    data class AddonItem(
        override val productCode: String,
        override val description: String,
        override val amount: Int,
        override val selected: Boolean,
        override val toolTipText: String,
        override val priceText: String
    ) : AddonRow()

    /** A profile booster; taking it buys the plan under [switchToProductCode]. */
    data class ProfileBoosterRow(
        override val productCode: String,
        val switchToProductCode: String,
        override val description: String,
        override val amount: Int,
        override val selected: Boolean,
        override val toolTipText: String,
        override val priceText: String
    ) : AddonRow()

    sealed class Action {
        data class AddAddon(val productCode: String) : Action()
        data class RemoveAddon(val productCode: String) : Action()
        data class AddProfileBooster(val productCode: String) : Action()
        data class RemoveProfileBooster(val productCode: String) : Action()
        object Proceed : Action()
    }

    sealed class Event {
        /** The order to pay, for the payment modes screen. */
        data class ShowDetails(val details: OrderSummaryDetails) : Event()
    }
}
