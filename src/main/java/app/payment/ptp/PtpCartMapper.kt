/*
 * Turns a payment response into the rows of a cart: a product row with its tenure, an optional
 * discount row, an optional pair of additional-discount rows, one row per addon, and a payable
 * summary. The product price and the discount rows look at the perc block first, then the amount
 * block, and fall back to plain product fields when neither is present. The experiment bucket
 * passed to the constructor picks the payable title, and whether the payable summary is also
 * appended to the item list. A separate "Save" label is built from whichever discount block
 * qualifies.
 */
package app.payment.ptp

import com.zalvara.android.data.network.soa_api.payment.PtpResponseData
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import java.text.DecimalFormat

class PtpCartMapper(
    private val ptpScreen: ExperimentBucket
) {
    /**
     * Returns the rupee sign for INR in any case, with a trailing space only when spaced is set;
     * any other code comes back followed by a space whatever spaced says. For example, "inr" gives
     * "₹" and "USD" gives "USD ".
     */
    private fun formatCurrency(currency: String, spaced: Boolean = false): String {
        return if (currency.equals("inr", ignoreCase = true)) "₹${if (spaced) " " else ""}" else "$currency "
    }

    /**
     * Called only when amount is present and its additional_discount is above zero. The discounted
     * amount is original_amount minus original_discount_total, so 1000 - 200 gives "₹800".
     */
    private fun buildAmountDiscountRows(
        ptpResponseData: PtpResponseData,
        formatter: DecimalFormat
    ): Pair<PriceRow?, PriceRow?> {
        val original = ptpResponseData.amount.original_amount - ptpResponseData.amount.original_discount_total
        val formattedOriginal = formatCurrency(ptpResponseData.currency) + formatter.format(original)
        val discountedAmountRow = PriceRow("Discounted Amount", formattedOriginal, isDiscount = true)

        // The percentage appears in the label only when the discount_perc flag is true.
        val additionalDiscountLabel = if (ptpResponseData.amount.discount_perc) {
            "Additional Discount (${ptpResponseData.amount.additional_perc}%)"
        } else {
            "Additional Discount"
        }
        // An extra space is joined after the currency prefix and the raw additional_discount is
        // not passed through the formatter, so INR 150 reads "- ₹ 150" and USD 150 reads "- USD
        // 150".
        val additionalDiscountValue =
            "- " + formatCurrency(ptpResponseData.currency) + " " + ptpResponseData.amount.additional_discount

        val additionalDiscountRow =
            PriceRow(additionalDiscountLabel, additionalDiscountValue, isDiscount = true)
        return discountedAmountRow to additionalDiscountRow
    }

    /**
     * The perc counterpart of buildAmountDiscountRows. It takes original_perc_amount as the
     * discounted amount directly instead of subtracting, and is chosen when perc is present and
     * additional_perc_amount is above zero.
     */
    private fun buildPercDiscountRows(
        ptpResponseData: PtpResponseData,
        formatter: DecimalFormat
    ): Pair<PriceRow?, PriceRow?> {
        val original = ptpResponseData.perc.original_perc_amount
        val formattedOriginal = formatCurrency(ptpResponseData.currency) + formatter.format(original)
        val discountedAmountRow = PriceRow("Discounted Amount", formattedOriginal, isDiscount = true)

        val additionalDiscountLabel = if (ptpResponseData.perc.additional_discount_perc) {
            "Additional Discount (${ptpResponseData.perc.additional_perc}%)"
        } else {
            "Additional Discount"
        }
        // The raw additional_perc_amount is appended with no comma grouping, so 150 gives "-
        // ₹150".
        val additionalDiscountValue =
            "- " + formatCurrency(ptpResponseData.currency) + ptpResponseData.perc.additional_perc_amount

        val additionalDiscountRow =
            PriceRow(additionalDiscountLabel, additionalDiscountValue, isDiscount = true)
        return discountedAmountRow to additionalDiscountRow
    }

    /**
     * Perc wins when original_perc_amount is above zero. Otherwise amount is used when
     * original_discount is above zero, and the result is null when neither holds. With an
     * original_discount_amount of 300 and an additional_perc_amount of 50, the label is "Save
     * ₹350". The sum is not comma-grouped.
     */
    private fun buildSaveLabel(ptpResponseData: PtpResponseData): String? {
        var totalSaveStr: String? = null
        if (ptpResponseData.perc != null && ptpResponseData.perc.original_perc_amount > 0) {
            val totalSave = ptpResponseData.perc.original_discount_amount + (ptpResponseData.perc?.additional_perc_amount ?: 0)
            totalSaveStr = "Save ${formatCurrency(ptpResponseData.currency) + totalSave}"
        } else if (ptpResponseData.amount != null && ptpResponseData.amount.original_discount > 0) {
            val totalSave = ptpResponseData.amount.original_discount_total + (ptpResponseData.amount?.additional_discount ?: 0)
            totalSaveStr = "Save ${formatCurrency(ptpResponseData.currency) + totalSave}"
        }
        return totalSaveStr
    }

    fun buildCartDetails(ptpResponseData: PtpResponseData): CartDetails2 {
        // Groups digits by three and keeps no fraction digits, using the default locale's symbols,
        // so 125000 gives "125,000" and 1234.4 gives "1,234".
        val formatterWithComma = DecimalFormat("#,###,###")

        // Main product row
        val productPriceValue=if(ptpResponseData.perc!=null){
            // Uses the same priority as the discount rows: perc.original_amount, then
            // amount.original_amount, then product_amount.
            formatCurrency(ptpResponseData.currency) +
                    formatterWithComma.format(ptpResponseData.perc.original_amount)
        }else if(ptpResponseData.amount!=null){
            formatCurrency(ptpResponseData.currency) +
                    formatterWithComma.format(ptpResponseData.amount.original_amount)
        }else{
            formatCurrency(ptpResponseData.currency) +
                    formatterWithComma.format(ptpResponseData.product_amount)
        }
        val tenureLabel = ptpResponseData.product_tenure
        // Only a tenure of exactly 1 is singular, so 0 or 12 both read "Months".
        val tenureStr = if (tenureLabel == 1) {
            "(${ptpResponseData.product_tenure} Month)"
        } else {
            "(${ptpResponseData.product_tenure} Months)"
        }
        val productRow = PriceRow(
            title = "${ptpResponseData.name} $tenureStr",
            price = productPriceValue,
        )

        // Discount row
        val discountTitle = if (ptpResponseData.perc != null) {
            "Discount (${ptpResponseData.perc.original_perc}%)"
        } else {
            "Discount"
        }
        // When the block's additional-discount flag is set, the row shows only the base discount
        // from that block. Otherwise it shows total_save. The empty string is only reached when no
        // discount row is built.
        val discountValue  =if (ptpResponseData.perc != null) {
            if(ptpResponseData.perc.additional_discount_perc) "- " + formatCurrency(ptpResponseData.currency) +
                formatterWithComma.format(ptpResponseData.perc.original_discount_amount)
            else "- " + formatCurrency(ptpResponseData.currency) +
                    formatterWithComma.format(ptpResponseData.total_save)
        } else if (ptpResponseData.amount != null) {
            if(ptpResponseData.amount.discount_perc) "- " + formatCurrency(ptpResponseData.currency) +
                    formatterWithComma.format(ptpResponseData.amount.original_discount_total)
            else "- " + formatCurrency(ptpResponseData.currency) +
                    formatterWithComma.format(ptpResponseData.total_save)
        } else {
            ""
        }
        // When neither discount block exists, the row is null and is passed along as null into the
        // item list.
        val discountRow = if (ptpResponseData.perc != null || ptpResponseData.amount != null) {
            PriceRow(
                title = discountTitle,
                price = discountValue,
                isDiscount = true
            )
        } else {
            null
        }

        // Additional discount rows
        val (discountedAmountRow, additionalDiscountRow) = when {
            // The amount branch is also tried when perc is present but its additional_perc_amount
            // is zero or less. If neither branch matches, both rows are null.
            ptpResponseData.perc != null && ptpResponseData.perc.additional_perc_amount > 0 -> {
                buildPercDiscountRows(ptpResponseData, formatterWithComma)
            }
            ptpResponseData.amount != null && ptpResponseData.amount.additional_discount > 0 -> {
                buildAmountDiscountRows(ptpResponseData, formatterWithComma)
            }
            else -> null to null
        }

        // Addons
        val addonRows = ptpResponseData.addons?.filter { it != null && it.description != null }
            ?.map {
                // The addons list may be null, which gives an empty list. Addons that are null or
                // have no description are dropped. Each amount is appended raw after the currency
                // prefix.
                PriceRow(
                    title = it.description,
                    price = formatCurrency(ptpResponseData.currency) + it.amount,
                )
            } ?: emptyList()

        // Payable
        val payableTitle = when (ptpScreen) {
            // Buckets other than B add a savings line only when a discount block exists and
            // total_save is above zero. For example, a total_save of 1500 gives "Payable
            // Amount\n(You save ₹1,500)".
            ExperimentBucket.B -> "Total Amount"
            else -> "Payable Amount" + if ((ptpResponseData.perc != null || ptpResponseData.amount != null) && ptpResponseData.total_save > 0 ) "\n(You save ${formatCurrency(ptpResponseData.currency) + formatterWithComma.format(ptpResponseData.total_save)})" else ""
        }
        val payableValue = formatCurrency(ptpResponseData.currency) +
                formatterWithComma.format(ptpResponseData.total_amount)
        val payable = PayableSummary(
            title = payableTitle,
            price = payableValue
        )
        // Row order is product, discount, discounted amount, additional discount, then addons.
        // Null rows stay in the list.
        val cartItems = listOf(productRow, discountRow, discountedAmountRow,
                additionalDiscountRow) + addonRows
        val totalSaveStr = buildSaveLabel(ptpResponseData)
        // Only bucket A shows the payable summary as a cart item
        val filteredCartItems = if(ptpScreen==ExperimentBucket.A) cartItems + payable else cartItems
        // payableSummary is always filled, whether or not bucket A also placed it in items.
        return CartDetails2(
            totalSave = totalSaveStr,
            items = filteredCartItems,
            payableSummary = payable
        )
    }
}
