/*
 * Builds and updates a payment order summary for one selected membership product. init assembles
 * rows for the base price, an optional savings row and the product's add-ons and profile boosters,
 * computes a total and emits it as state. handleAction toggles add-ons by reading the latest
 * replayed state, adjusting the total and emitting a copy. Proceed instead gathers the selection
 * into an OrderSummaryDetails and emits it as a ShowDetails event. Both flows replay their last
 * value, so init must finish before any action is handled, and clear resets the pending event.
 */
package app.ordersummary

import app.mvi.MviViewModel
import app.ordersummary.PaymentRequestFactory.PaymentRequestBuilder
import com.zalvara.android.data.network.soa_api.pages.premiumbanner.model.IAddons
import com.zalvara.android.ui.payment.order_summary.OrderSummaryDetails
import com.zalvara.android.utils.ZalvaraUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

/**
 * Every price, currency and add-on lookup reads the PaymentRequestBuilder passed in here, and
 * nothing in the class modifies it.
 */
class OrderSummaryViewModel(
    private val membershipProductSelected: PaymentRequestBuilder
) : MviViewModel<PaymentRequestFactory.State, PaymentRequestFactory.Event?>,
    PaymentRequestFactory {

    /**
     * Replay of one keeps the latest state, which currentState and every action use as their
     * starting point.
     */
    private val stateFlow = MutableSharedFlow<PaymentRequestFactory.State>(replay = 1)
    /**
     * Nullable so that clear can overwrite the one replayed event, and a new collector then
     * receives null instead of a ShowDetails it has already handled.
     */
    private val eventFlow = MutableSharedFlow<PaymentRequestFactory.Event?>(replay = 1)

    override fun getEvent(): Flow<PaymentRequestFactory.Event?> = eventFlow

    /**
     * Each state passes through println as it is collected, so every collector prints every state
     * it receives.
     */
    override fun getState(): Flow<PaymentRequestFactory.State> {
        return stateFlow.onEach { println(it) }
    }

    /**
     * Throws NoSuchElementException while the replay cache is empty, so it works only after init
     * has emitted.
     */
    val currentState
        get() = stateFlow.replayCache.last()

    // Replaces the replayed event with null so it is not delivered again
    override fun clear() {
        eventFlow.tryEmit(null)
    }

    override suspend fun init() {
        // coroutineScope suspends until the launched child completes, so init returns only after
        // the first state is in the flow.
        coroutineScope {
            launch(Dispatchers.Default) {
                val base = buildBaseRow(membershipProductSelected)
                val discount = buildDiscountRow(membershipProductSelected)
                // With price 1000 and sale price 800, the discount row holds 200 and this gives
                // 800. Without a discount row it stays at the base price.
                val discountAmount = subtractAmount(base, discount)
                val addonList = buildAddonRows(membershipProductSelected)
                // Starts from the discounted amount and adds only selected AddonRow entries, which
                // here are those selected by default. For example, 800 plus one default add-on of
                // 150 gives 950.
                val total = sumSelectedAddons(listOf(base, discount) + addonList, discountAmount)
                // The discount row may be null and is kept in items as such. The total text is the
                // currency symbol directly followed by the number.
                val state = PaymentRequestFactory.State(
                    "Order Summary",
                    listOf(base, discount) + addonList,
                    "Total Amount",
                    "${membershipProductSelected.currencySymbol}${total}",
                    total,
                    membershipProductSelected.currencyCode,
                    membershipProductSelected.colorCode
                )
                stateFlow.emit(state)
            }
        }
    }

    override suspend fun handleAction(action: PaymentRequestFactory.Action) {

        // Each branch derives its new state from this snapshot and never recomputes from the rows,
        // so the total changes only by the toggled amount.
        val state = currentState

        when (action) {
            is PaymentRequestFactory.Action.AddAddon -> {
                // Uses the price from findAddon, not from the row. For example, 950 plus 99 gives
                // 1049, shown as the symbol followed by 1049.
                val incAmount = state.totalAmount + findAddon(action.productCode).amount
                val total = "${membershipProductSelected.currencySymbol}${incAmount}"
                stateFlow.emit(
                    state.copy(
                        items = setAddonSelected(state.items, action.productCode, true),
                        totalText = total,
                        totalAmount = incAmount
                    )
                )
            }
            is PaymentRequestFactory.Action.AddProfileBooster -> {
                // Same arithmetic as AddAddon: findAddon also searches boosters, and
                // setAddonSelected matches booster rows by code.
                val incAmount = state.totalAmount + findAddon(action.productCode).amount
                val total = "${membershipProductSelected.currencySymbol}${incAmount}"
                stateFlow.emit(
                    state.copy(
                        items = setAddonSelected(state.items, action.productCode, true),
                        totalText = total,
                        totalAmount = incAmount
                    )
                )
            }
            is PaymentRequestFactory.Action.RemoveAddon -> {
                // Mirror of the add case, so 1049 minus 99 returns 950.
                val decAmount = state.totalAmount - findAddon(action.productCode).amount
                val total = "${membershipProductSelected.currencySymbol}${decAmount}"
                stateFlow.emit(
                    state.copy(
                        items = setAddonSelected(state.items, action.productCode, false),
                        totalText = total,
                        totalAmount = decAmount
                    )
                )
            }
            is PaymentRequestFactory.Action.RemoveProfileBooster -> {
                val decAmount = state.totalAmount - findAddon(action.productCode).amount
                val total = "${membershipProductSelected.currencySymbol}${decAmount}"
                stateFlow.emit(
                    state.copy(
                        items = setAddonSelected(state.items, action.productCode, false),
                        totalText = total,
                        totalAmount = decAmount
                    )
                )
            }
            is PaymentRequestFactory.Action.Proceed -> {
                // A selected booster replaces the order's product code with its
                // switchToProductCode. If no booster is selected, the membership product's own
                // code is used.
                val productCode =
                    state.items.filterIsInstance<PaymentRequestFactory.ProfileBoosterRow>()
                        .firstOrNull { it.selected }?.switchToProductCode
                        ?: membershipProductSelected.product.product_code

                // AddonItem and ProfileBoosterRow rows both pass this filter, since buildAddonRows
                // returns both as AddonRow. Boosters are separated out below.
                val addons = state.items.filter { it is PaymentRequestFactory.AddonRow && it.selected }
                    .filterIsInstance<PaymentRequestFactory.AddonRow>()

                // Whether a selected booster's code is in the legacy list.
                val isProfileBoosterLegacyAddon = addons.filterIsInstance<PaymentRequestFactory.ProfileBoosterRow>()
                    .any { membershipProductSelected.addonsInfo.legacyAddons.contains(it.productCode) }

                // The first selected non-booster addon whose code is in the legacy list: the order's bidding add-on.
                val legacyAddon = addons.filter {
                    it !is PaymentRequestFactory.ProfileBoosterRow
                }.firstOrNull {
                    membershipProductSelected.addonsInfo.legacyAddons.contains(it.productCode)
                }

                // totalAmount receives the formatted text, not the integer total. Price, duration
                // and discount code come from the builder rather than from the state.
                val details = OrderSummaryDetails(
                    productCode = productCode,
                    discountCode = membershipProductSelected.product.discount_code,
                    duration = membershipProductSelected.duration,
                    price = membershipProductSelected.price,
                    currencyCode = membershipProductSelected.currencyCode,
                    totalAmount = state.totalText,
                    biddingAddOnCode = legacyAddon?.productCode,
                    biddingAddOnDescription = legacyAddon?.description,
                    isBiddingAddOn = legacyAddon != null,
                    isProfileBooster = isProfileBoosterLegacyAddon,
                    selectedAddons = addons.map {
                        OrderSummaryDetails.SelectedAddons(it.productCode, it.toolTipText, it.priceText, it.description, it.amount)
                    }
                )
                // The event stays in the replay cache until clear replaces it with null.
                eventFlow.emit(PaymentRequestFactory.Event.ShowDetails(details))
            }
        }
    }

    /**
     * A null second row counts as zero, so the base amount is returned unchanged.
     */
    private fun subtractAmount(baseRowItem: PaymentRequestFactory.RowItem, rowItem: PaymentRequestFactory.RowItem?): Int {
        return baseRowItem.amount - (rowItem?.amount ?: 0)
    }

    /**
     * Null entries and rows that are not AddonRow are skipped.
     */
    private fun sumSelectedAddons(
        items: List<PaymentRequestFactory.Item?>,
        totalAmount: Int
    ): Int {
        var total = totalAmount
        items.forEach {
            if (it is PaymentRequestFactory.AddonRow && it.selected) {
                total += it.amount
            }
        }
        return total
    }

    /**
     * Add-ons and boosters are built separately and then sorted by the position of their code in
     * the product's list, so the two kinds interleave as listed.
     */
    private fun buildAddonRows(membershipProduct: PaymentRequestBuilder): List<PaymentRequestFactory.AddonRow> {
        val addons = buildAddonItems(membershipProduct) + buildProfileBoosterItems(membershipProduct)
        val order = membershipProduct.addonsInfo.productAddonsList
            .get(membershipProduct.product.product_code)
        return addons.sortedBy { order?.indexOf(it.productCode) }
    }

    /**
     * Walks the product's code list and keeps codes found in addonProducts, so rows follow the
     * listed order. Unknown codes are dropped, a code listed twice yields two rows, and a product
     * with no list gives an empty result.
     */
    private fun buildAddonItems(membershipProduct: PaymentRequestBuilder): List<PaymentRequestFactory.AddonItem> {
        return membershipProduct.addonsInfo.productAddonsList.get(membershipProduct.product.product_code)?.let { addons ->
            addons.flatMap { productCode ->
                membershipProduct.addonsInfo.addonProducts.filter {
                    // The filter compares each map entry's key with the code, so one code matches
                    // at most one entry.
                    it.key == productCode
                }.map {
                    // Selection starts from isSelectedByDefault, and the price text is the
                    // currency symbol concatenated with the amount.
                    PaymentRequestFactory.AddonItem(
                        it.key,
                        it.value.description,
                        it.value.amount,
                        it.value.isSelectedByDefault,
                        it.value.toolTipText,
                        membershipProduct.currencySymbol + it.value.amount
                    )
                }
            }
        } ?: emptyList()
    }

    /**
     * Same walk as buildAddonItems, but against profileBoosters, and it also keeps the code each
     * booster switches the order to.
     */
    private fun buildProfileBoosterItems(membershipProduct: PaymentRequestBuilder): List<PaymentRequestFactory.ProfileBoosterRow> {
        return membershipProduct.addonsInfo.productAddonsList.get(membershipProduct.product.product_code)?.let { addons ->
            addons.flatMap { productCode ->
                membershipProduct.addonsInfo.profileBoosters.filter {
                    it.key == productCode
                }.map {
                    PaymentRequestFactory.ProfileBoosterRow(
                        it.key,
                        it.value.switchToProductCode,
                        it.value.description,
                        it.value.amount,
                        it.value.isSelectedByDefault,
                        it.value.toolTipText,
                        membershipProduct.currencySymbol + it.value.amount
                    )
                }
            }
        } ?: emptyList()
    }

    /**
     * The base row uses the list price, not the sale price, and its title joins name and subtext
     * with a space.
     */
    private fun buildBaseRow(membershipProduct: PaymentRequestBuilder): PaymentRequestFactory.RowItem {
        return PaymentRequestFactory.RowItem(
            "${membershipProduct.product.name} ${membershipProduct.product.product_subtext}",
            membershipProduct.product.price,
            "${membershipProduct.currencySymbol}${membershipProduct.product.price}",
            false
        )
    }

    /**
     * A savings row needs both a price that differs from the sale price and a non-empty discount
     * text. If either is missing, the result is null.
     */
    private fun buildDiscountRow(membershipProduct: PaymentRequestBuilder): PaymentRequestFactory.RowItem? {
        return if (
            membershipProduct.product.price != membershipProduct.product.saleprice &&
            membershipProduct.product.discount_text.isNotEmpty()
        ) {
            val title =
                "Savings (${ZalvaraUtils.replaceInrWithSymbol(membershipProduct.product.discount_text)})"
            // Price 1000 and sale price 800 give 200, shown as a minus sign, the symbol, a space
            // and 200.
            val discount = membershipProduct.product.price - membershipProduct.product.saleprice
            val discountText = "- ${membershipProduct.currencySymbol} $discount"
            PaymentRequestFactory.RowItem(
                title,
                discount,
                discountText,
                true
            )
        } else null
    }

    /**
     * Looks in addonProducts first, then profileBoosters, so a code present in both resolves to
     * the add-on. A code in neither throws IllegalStateException out of handleAction.
     */
    private fun findAddon(productCode: String): IAddons {
        return membershipProductSelected.addonsInfo.addonProducts.get(productCode)
            ?: membershipProductSelected.addonsInfo.profileBoosters.get(productCode)
            ?: throw IllegalStateException("Addons or Profile Booster Doesn't exists")
    }

    /**
     * Rebuilds the list with only the rows of the matching code changed. Base, discount and null
     * entries pass through untouched, and copy keeps the other fields.
     */
    private fun setAddonSelected(
        items: List<PaymentRequestFactory.Item?>,
        productCode: String,
        selected: Boolean
    ): List<PaymentRequestFactory.Item?> {
        return items.map {
            when {
                it is PaymentRequestFactory.ProfileBoosterRow && it.productCode == productCode ->
                    it.copy(selected = selected)
                it is PaymentRequestFactory.AddonItem && it.productCode == productCode ->
                    it.copy(selected = selected)
                else -> it
            }
        }
    }
}
