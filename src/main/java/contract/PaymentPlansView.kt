/*
 * Lets a presenter drive the plans page through loading, error, plans, add-on, care-banner and
 * compare-plans steps.
 */
package contract

import com.zalvara.android.data.network.soa_api.pages.premiumbanner.model.AddonsProducts
import com.zalvara.android.data.network.soa_api.pages.premiumbanner.model.ZalvaraCareData
import com.zalvara.android.data.network.soa_api.payment.PaymentPlansDataModel

/** The plans page as its presenter drives it. */
interface PaymentPlansView {
    fun showLoading()
    fun hideLoading()
    fun showError()
    /**
     * The model is nullable, so an implementation must handle null.
     */
    fun loadSoaResponse(delegatesPlan: PaymentPlansDataModel?)
    fun showPtpScreen()
    fun updatePaymentStatus(b: Boolean?, m1: String?, m2: String?)
    fun showAddons(addonsProducts: AddonsProducts)
    fun onAddonsNotAvailable()
    /**
     * A null banner may be passed, so an implementation must handle it.
     */
    fun showZalvaraCare(scBanner: ZalvaraCareData?)
    fun onZalvaraCareNotAvailable()
    fun showComparePlans(scompare: String?, act: String?)
}
