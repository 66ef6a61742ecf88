/*
 * Loads the payment plans off the main thread and reports each outcome to PaymentPlansView. start
 * shows loading and calls fetchPlans, which adds request fields to the caller's defaultParameters
 * map, runs getPaymentPlans on the network executor and posts the result to the main thread. There
 * the view gets a pay-to-stay screen, the plans with an optional offer ticker, or an error, and
 * every branch hides loading. paymentPlansDataModel is stored only on the plans branch;
 * loadAddonsAPI and showComparison read it later. The injected repositories are filled during
 * construction by the init block.
 */
package app.payment.plans

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.data.network.soa_api.pages.premiumbanner.AddonsApi
import com.zalvara.android.data.network.soa_api.pages.premiumbanner.model.AddonsProducts
import com.zalvara.android.data.network.soa_api.pages.premiumbanner.model.ZalvaraCareBoostersData
import com.zalvara.android.data.network.soa_api.pages.premiumbanner.shaadicarenbooster.ZalvaraCareBstrApi
import com.zalvara.android.data.network.soa_api.payment.PaymentPlansDataModel
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.model.PaymentReferralModel
import com.zalvara.android.ui.base.BasePresenter
import com.zalvara.android.utils.ZalvaraUtils
import com.zalvara.android.utils.Utils
import app.di3.InjectorHolder
import result.ApiFailure
import result.ApiSuccess
import executors.AppExecutors
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import contract.PaymentPlansView
import repository.PaymentPlansRepository
import repository.ProductDetailsRepository
import java.net.URLEncoder
import java.util.HashMap
import javax.inject.Inject

class CMainUpgradePlansPresenterSoa(
    val view: PaymentPlansView,
    val defaultParameters: MutableMap<String, String>,
    val paymentSource: String?,
    extraParam: String?,
    val prefs: AppPreferenceHelper,
    private val density: String,
    val paymentReferralModel: PaymentReferralModel,
    extraParam2: String?,
    val context: Context?
) : BasePresenter {
    private val boosterApi by lazy { ZalvaraCareBstrApi() }

    /**
     * These lateinit dependencies are set by the inject call in init, so they are ready once the
     * constructor returns.
     */
    @Inject
    lateinit
    var getProductDetailsApi: ProductDetailsRepository

    @Inject
    lateinit
    var addonsApi: AddonsApi

    @Inject
    lateinit
    var paymentPlansRepository: PaymentPlansRepository

    @Inject
    lateinit
    var executors: AppExecutors


    /**
     * Set only when fetchPlans gets plan data that is not the pay-to-stay case. loadAddonsAPI
     * reads it without checking, so it must run after that point. showComparison checks first.
     */
    private lateinit var paymentPlansDataModel: PaymentPlansDataModel
    /**
     * Handles the care-boosters response. The result counts as success only when HTTP succeeded
     * and the body's status text equals "200", ignoring case. Any other outcome, including a
     * failed call, reports care as not available. Loading is hidden in every case.
     */
    private var callback = object : Callback<ZalvaraCareBoostersData?> {
        override fun onFailure(call: Call<ZalvaraCareBoostersData?>, t: Throwable) {
            view.onZalvaraCareNotAvailable()
            view.hideLoading()
        }

        override fun onResponse(
            call: Call<ZalvaraCareBoostersData?>,
            response: Response<ZalvaraCareBoostersData?>
        ) {
            if (response.isSuccessful) {
                // With a null body, the safe call gives the text "null", which is not "200", so
                // this becomes false.
                val strStatus = "200".equals(response.body()?.status.toString(),ignoreCase = true)
                // parseBoolean of "true" or "false" returns the same value as strStatus.
                if (java.lang.Boolean.parseBoolean(strStatus.toString())) {
                    ZalvaraUtils.generateNoteOnSD(
                        context,
                        "payments.txt",
                        "PP1 Zalvara care success: " + ZalvaraUtils.getDateFromMilliseconds(
                            System.currentTimeMillis(),
                            "dd/MM/yyyy hh:mm:ss.SSS"
                        )
                    )
                    view.showZalvaraCare(response.body()?.data)
                } else {
                    view.onZalvaraCareNotAvailable()
                }
            } else {
                view.onZalvaraCareNotAvailable()
            }
            view.hideLoading()
        }
    }

    init {
        InjectorHolder.injector.inject(this)

    }

    /**
     * If encode throws, this returns an empty string instead. A null input makes encode throw, so
     * it also yields "".
     */
    private fun encodeTrackParams(trackParams: String?): String {
        return try {
            URLEncoder.encode(trackParams, "UTF-8")
        } catch (e: Exception) {
            ""
        }
    }


    private fun fetchPlans() {
        prefs.experimentInfo.experimentUpgradeFeatureUi
        val jsonTrackParams = Gson().toJson(paymentReferralModel)
        Utils.showLog(jsonTrackParams)
        val encodedTrackParams: String = encodeTrackParams(jsonTrackParams)
        // These overwrite any existing "type" and "trackParams" keys in the caller's map.
        // trackParams carries the raw, unencoded JSON of the referral model.
        defaultParameters["type"] = "both"
        defaultParameters["trackParams"] = jsonTrackParams
        // densityName is sent only when density is non-empty; otherwise any value already in the
        // map is kept.
        if (!TextUtils.isEmpty(density)) defaultParameters["densityName"] = density
        // The remaining map changes and the plans call run on the network thread. The map is
        // therefore written from that thread.
        executors.networkIO().execute {
            ZalvaraUtils.generateNoteOnSD(
                context,
                "payments.txt",
                "PP1 get plan: " + ZalvaraUtils.getDateFromMilliseconds(
                    System.currentTimeMillis(),
                    "dd/MM/yyyy hh:mm:ss.SSS"
                )
            )
            // Each x- field is added only when its referral value is non-null, using its toString
            // form.
            if(paymentReferralModel.entryPoint!=null){
                defaultParameters.put("x-entpt",paymentReferralModel.entryPoint.toString())
            }
            if(paymentReferralModel.eventLoc!=null){
                defaultParameters.put("x-evtloc",paymentReferralModel.eventLoc.toString())
            }
            if(paymentReferralModel.eventReferrer!=null){
                defaultParameters.put("x-evtref",paymentReferralModel.eventReferrer.toString())
            }
            if(paymentReferralModel.eventLocButton!=null){
                defaultParameters.put("x-evtlocbtn",paymentReferralModel.eventLocButton.toString())
            }
            if(paymentSource!=null){
                defaultParameters.put("source",paymentSource)
            }

            // This is a blocking call on the IO thread. The result may be null, which the safe
            // calls below turn into the error branch.
            val resource = getProductDetailsApi.getPaymentPlans(prefs.memberId, defaultParameters)
            // The result is switched to the main thread before any view method runs.
            executors.mainThread().execute {
                val s = "is" + resource?.data?.toString()
                if (resource?.status == Status.SUCCESS) {
                    ZalvaraUtils.generateNoteOnSD(
                        context,
                        "payments.txt",
                        "PP1 get plan success: " + ZalvaraUtils.getDateFromMilliseconds(
                            System.currentTimeMillis(),
                            "dd/MM/yyyy hh:mm:ss.SSS"
                        )
                    )
                    if (resource.data != null) {
                        // When pay-to-stay applies and the status code is 303, only the
                        // pay-to-stay screen is shown. paymentPlansDataModel stays unset in this
                        // branch.
                        if (resource.data.data.isPtpApplicable && resource.data.data.statusCode == 303) {
                            view.showPtpScreen()
                            view.hideLoading()
                        } else {
                            paymentPlansDataModel = resource.data
                            view.loadSoaResponse(paymentPlansDataModel)
                            // Only the first offer drives the ticker. With no offers, the ticker
                            // update is skipped but loading is still hidden.
                            if (!paymentPlansDataModel.data.top_header.offer_details.isEmpty()) {
                                view.updatePaymentStatus(
                                    paymentPlansDataModel.data.top_header.offer_details[0].show_ticker,
                                    paymentPlansDataModel.data.top_header.offer_details[0].valid_till.toString(),
                                    paymentPlansDataModel.data.current_time.toString()
                                )
                            }
                            view.hideLoading()
                        }
                    } else {
                        view.showError()
                        view.hideLoading()
                    }
                } else {
                    view.showError()
                    view.hideLoading()
                }
            }
        }
    }

    override fun start() {
        view.showLoading()
        fetchPlans()
    }

    /**
     * Sends discount_code only when a first offer exists and its code is non-empty; otherwise the
     * query map stays empty. ApiFailure reports addons as not available, and ApiSuccess casts its
     * body to AddonsProducts. Any other result type does nothing.
     */
    suspend fun loadAddonsAPI() {
        val queryParams = HashMap<String, String>()
        if (!paymentPlansDataModel.data.top_header.offer_details.isEmpty()) {
            if (!TextUtils.isEmpty(paymentPlansDataModel.data.top_header.offer_details[0].discount_code)) {
                queryParams["discount_code"] = paymentPlansDataModel.data.top_header.offer_details[0].discount_code
            }
        }

        val response = addonsApi.getAddons(queryParams)

        if(response is ApiFailure){
            view.onAddonsNotAvailable()
        }else if(response is ApiSuccess<*>){
            view.showAddons(response.body as AddonsProducts)
        }
    }

    /**
     * Does nothing until plan data has been stored by fetchPlans.
     */
    fun showComparison() {
        if (::paymentPlansDataModel.isInitialized) {
            view.showComparePlans(
                paymentPlansDataModel.data.imgCompareMembership,
                paymentPlansDataModel.data.layer_color
            )
        }
    }

    fun onDestroy() {}
    /**
     * Returns a fraction, not a percent, because it multiplies by 100 and then divides by 100
     * again. For example, 40 with max 100 and min 20 gives 40*100.0/80/100 = 0.5. The input is not
     * offset by the minimum. When max equals min, the double division gives Infinity, or NaN for
     * an input of 0.
     */
    fun calculatePercent(completeProfileCard: Int, PROFILE_COMPLETION_VALUE_MAX: Int, PROFILE_COMPLETION_VALUE_MIN: Int): Double {
        return completeProfileCard * 100.0 / (PROFILE_COMPLETION_VALUE_MAX - PROFILE_COMPLETION_VALUE_MIN) / 100
    }
}
