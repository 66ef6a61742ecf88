/*
 * Checks how PtpCartMapper turns a PtpResponseData offer into cart rows, a payable summary and a
 * "Save" label. Three kinds of offer are covered: one with amount-based discounts, one with
 * percentage discounts, and one with neither. Each test starts from the shared offer() helper,
 * overrides the tenure or discount fields, and compares the mapper's items with expected PriceRow
 * and PayableSummary values. The experiment bucket given to the mapper decides whether the payable
 * summary sits at the end of items or is exposed only through payableSummary.
 */
package app.payment.ptp

import com.zalvara.android.data.network.soa_api.payment.PtpResponseData
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class PtpCartMapperTest {

    /**
     * Base offer: price 4500, payable 3399, total_save 1500. Its addons list holds one described
     * addon, a null and an empty Addon, yet the expected rows show only "Care" for them.
     */
    private fun offer(tenure: Int) = PtpResponseData().apply {
        name = "Gold"
        currency = "INR"
        product_tenure = tenure
        product_amount = 4500
        total_save = 1500
        total_amount = 3399
        addons = listOf(PtpResponseData.Addon().apply { description = "Care"; amount = 399 }, null, PtpResponseData.Addon())
    }

    @Test
    fun anAmountOfferListsItsDiscountsDiscountedAmountAndAddonsAndBucketAPaysInTheCart() {
        val offer = offer(3).apply {
            amount = PtpResponseData.Amount().apply {
                original_amount = 4500; original_discount = 1000; original_discount_total = 1000; additional_discount = 500
            }
        }
        // Discounted Amount 3,500 is original_amount 4500 minus original_discount 1000. In bucket
        // A the PayableSummary is the last entry of items, and its title carries total_save.
        val cart = PtpCartMapper(ExperimentBucket.A).buildCartDetails(offer)
        assertEquals(listOf(
            PriceRow("Gold (3 Months)", "\u20B94,500"),
            PriceRow("Discount", "- \u20B91,500", isDiscount = true),
            PriceRow("Discounted Amount", "\u20B93,500", isDiscount = true),
            PriceRow("Additional Discount", "- \u20B9 500", isDiscount = true),
            PriceRow("Care", "\u20B9399"),
            PayableSummary("Payable Amount\n(You save \u20B91,500)", "\u20B93,399")
        ), cart.items)
        assertEquals("Save \u20B91500", cart.totalSave)
    }

    @Test
    fun aPercentageOfferInBucketBKeepsThePayableOutOfTheRowsAndNoOfferHasNoDiscountRows() {
        val offer = offer(1).apply {
            perc = PtpResponseData.Perc().apply {
                original_amount = 4500; original_perc = 20; original_perc_amount = 3600; original_discount_amount = 900
                additional_discount_perc = true; additional_perc = 10; additional_perc_amount = 360
            }
        }
        // Percentage case: 20% of 4500 is 900, leaving 3600, and the additional 10% of 3600 is
        // 360. Bucket B keeps the summary out of items and titles it "Total Amount".
        val cart = PtpCartMapper(ExperimentBucket.B).buildCartDetails(offer)
        assertEquals(listOf(
            PriceRow("Gold (1 Month)", "\u20B94,500"),
            PriceRow("Discount (20%)", "- \u20B9900", isDiscount = true),
            PriceRow("Discounted Amount", "\u20B93,600", isDiscount = true),
            PriceRow("Additional Discount (10%)", "- \u20B9360", isDiscount = true),
            PriceRow("Care", "\u20B9399")
        ), cart.items)
        // The saving label reads 1260, which is 900 plus 360, even though total_save is still
        // 1500.
        assertEquals(PayableSummary("Total Amount", "\u20B93,399") to "Save \u20B91260", cart.payableSummary to cart.totalSave)

        // With neither amount nor perc, total_save 0 and no addons, items keep the base row
        // followed by three null slots. The title drops the "You save" part and totalSave is null.
        val plain = PtpCartMapper(ExperimentBucket.C).buildCartDetails(offer(6).apply { total_save = 0; addons = null })
        assertEquals(listOf(PriceRow("Gold (6 Months)", "\u20B94,500"), null, null, null), plain.items)
        assertEquals("Payable Amount", plain.payableSummary.title)
        assertNull(plain.totalSave)
    }
}
