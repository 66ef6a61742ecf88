/*
 * Shows the EMI plans of one bank that was chosen before this screen opened, and passes the
 * checkout context on to the card-details screen. onCreate binds the layout, injects the factory
 * and builds EmiPlansViewModel, then reads the launching intent. From it, the bank model is found
 * and its EMI options, along with the booster and care flags, are handed to the view model before
 * plans are loaded. The EmiPlansListFormed state fills an expandable list. Picking a plan opens
 * CardDetailsActivity for a result. Going back, or getting "paymentMethodsCollapsed" from that
 * screen, finishes this one with a backTo value for its caller.
 */
package com.zalvara.android.ui.payment.pp2_modes.new_emi.emi_plans

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.binding.ActivityEmiPlansBinding
import app.di3.InjectorHolder
import com.patelshaadi.android.R
import com.zalvara.android.data.network.soa_api.pages.premiumbanner.model.CartDetails
import com.zalvara.android.data.payment.Banks
import com.zalvara.android.data.payment.EMIDetailsModels
import com.zalvara.android.data.payment.ShowBankModel
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.ui.payment.order_summary.OrderSummaryDetails
import com.zalvara.android.ui.payment.pp2_modes.new_emi.emi_card_details.CardDetailsActivity
import com.zalvara.android.utils.ZalvaraUtils
import com.zalvara.android.utils.tooltip.ToolTip
import com.zalvara.android.utils.tracking.FirebaseTracking

class EmiPlansActivity : AppCompatActivity(), IEmitPlans.View {

    lateinit var viewModel: EmiPlansViewModel


    lateinit var binding: ActivityEmiPlansBinding
    lateinit var recyclerView: RecyclerView
    /**
     * Assigned by injectEmiPlansActivity in onCreate, and it must be set before the
     * ViewModelProvider is built.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Raw flags from the intent or the setters. The values actually used also switch on from the
     * order summary.
     */
    private var _isBooster = false
    private var _isZalvaraCare = false
    var boosterAmount: String? = null
    var zalvaraCareAmount: String? = null
    lateinit var mopid: String
    lateinit var mode: String
    private var refundTooltip: String? = null
    private var layerColor: String? = null
    /**
     * The bank in emiDetailsModels whose bank_name equals selectedBank. It stays null when none
     * matches, and then no EMI options reach the view model.
     */
    var selectedBankModel: Banks? = null
    private lateinit var emiDetailsModels: EMIDetailsModels
    private lateinit var cartDetails: CartDetails
    private lateinit var totalPayableAmount: String
    private lateinit var selectedBank: String
    private var orderSummaryDetails: OrderSummaryDetails? = null

    /**
     * Needs viewModel to exist already, because it pushes data into it. The emiDetailsModels and
     * cartDetails extras must be present, since their non-null casts throw otherwise.
     */
    private fun readIntentData() {
        if (intent != null) {
            emiDetailsModels = intent.getSerializableExtra("emiDetailsModels") as EMIDetailsModels
            cartDetails = intent.getSerializableExtra("cartDetails") as CartDetails
            // A missing string extra becomes an empty string, so later putExtra calls forward ""
            // rather than null.
            totalPayableAmount = intent.getStringExtra("totalPayableAmount") ?: ""
            selectedBank = intent.getStringExtra("selectedBank") ?: ""
            mopid = intent.getStringExtra("mopid") ?: ""
            mode = intent.getStringExtra("mode") ?: ""
            boosterAmount = intent.getStringExtra("boosterAmount")
            zalvaraCareAmount = intent.getStringExtra("zalvaraCareAmount")
            _isZalvaraCare = intent.getBooleanExtra("isZalvaraCare", false)
            _isBooster = intent.getBooleanExtra("isBooster", false)
            orderSummaryDetails = intent.getSerializableExtra("orderSummaryDetails") as OrderSummaryDetails?
        }

        // The order matters. The bank model is needed for setEmiOptions, and both flags are set
        // before loadEmiPlans so the list the logic builds reflects them.
        findSelectedBankModel()
        selectedBankModel?.emi_options?.let {
            viewModel.setEmiOptions(it)
        }
        viewModel.setBoosterApplied(isBoosterEnabled())
        viewModel.setZalvaraCareApplied(isZalvaraCareEnabled())
        showBankTitle(selectedBank)
        viewModel.loadEmiPlans()
    }


    private fun findSelectedBankModel() {
        // There is no early exit, so if two banks share a name, the last match wins.
        emiDetailsModels.data?.banks?.forEach {
            if (it.bank_name == selectedBank) {
                selectedBankModel = it
            }
        }
    }

    /**
     * Example: with _isBooster false and isProfileBooster true, this returns true. With a null
     * order summary, it returns the raw flag unchanged.
     */
    private fun isBoosterEnabled(): Boolean {
        var isEnabled = _isBooster
        if (orderSummaryDetails?.isProfileBooster == true)
            isEnabled = true
        return isEnabled
    }

    private fun isZalvaraCareEnabled(): Boolean {
        var isEnabled = _isZalvaraCare
        if (orderSummaryDetails?.isBiddingAddOn == true)
            isEnabled = true
        return isEnabled
    }

    private fun observeStates() {
        // loadEmiPlans already ran in readIntentData, before this observer existed. LiveData hands
        // its latest value to a new observer once it is active, so the list still appears.
        viewModel.emiPlansStates.observe(this) { handleState(it) }
    }

    private fun handleState(state: EmiPlansStates) {
        when (state) {
            is EmiPlansStates.EmiPlansListFormed -> {
                showEmiPlans(state.emiPlansList)
            }
        }
    }

    private fun showEmiPlans(emiOptions: List<ShowBankModel>?) {
        // Built from an empty amount and the cart's display currency, and handed to the adapter
        // along with the plans.
        val currencyUpdates =
            ZalvaraUtils.getFormattedCurrency("", cartDetails.display_currency)
        // A null list leaves the RecyclerView without a layout manager or adapter.
        if (emiOptions != null) {
            val adapter =
                ExpandableRecyclerViewAdapter(
                    currencyUpdates,
                    emiOptions,
                    this,
                    this
                )
            // Change animations are turned off, so rows that are rebound on expand or collapse
            // update in place with no cross-fade.
            val animator: RecyclerView.ItemAnimator = binding.emiPlansList.getItemAnimator()!!
            (animator as SimpleItemAnimator).setSupportsChangeAnimations(false)
            binding.emiPlansList.setLayoutManager(LinearLayoutManager(this))
            binding.emiPlansList.setAdapter(adapter)
            binding.emiPlansList.setHasFixedSize(false)
        }
    }

    private fun setupActionBar() {
        val supportActionBar = supportActionBar
        if (supportActionBar != null) {
            supportActionBar.setHomeButtonEnabled(true)
            supportActionBar.setDisplayHomeAsUpEnabled(true)
        }
    }

    private fun setupViews() {

        // Both extras are optional. They drive the footer tooltip and are forwarded unchanged to
        // the card-details screen.
        if (intent.hasExtra("refundTooltip")) {
            refundTooltip = intent.getStringExtra("refundTooltip")
        }
        if (intent.hasExtra("layer_color")) {
            layerColor = intent.getStringExtra("layer_color")
        }
        // The footer text is the footer_text resource, then the stored ipAddress preference, then
        // a closing bold tag, all rendered through Html.fromHtml.
        val txt = "${getString(R.string.footer_text)}${
            PreferenceUtil.getInstance(
                this
            ).getPreference("ipAddress")
        }</b>"
        binding.footer.findViewById<TextView>(com.zalvara.android.R.id.tvIp).setText(Html.fromHtml(txt))

        binding.footer
            .findViewById<View>(R.id.iv_tooltip)
            ?.setOnClickListener{ view ->
                if (refundTooltip != null && layerColor != null) {
                    ToolTip(this@EmiPlansActivity)
                        .setLayoutResourceId(R.layout.layout_tip_image_text, refundTooltip)
                        .setGravity(0)
                        .setBackgroundColor(ContextCompat.getColor(this@EmiPlansActivity, R.color.colorTextPrimary))
                        .setLocationByAttachedView(view)
                        .setTouchOutsideDismiss(true, binding.footer)
                        .setMatchParent(false)
                        .setStatusBarColorForPayment(layerColor!!)
                        .setMarginLeftAndRight(24, 14)
                        .show()
                }
            }
    }

    /**
     * The backTo value tells the caller where to go: "paymentMethods" on back or up, and
     * "paymentMethodsCollapsed" when relayed from card details.
     */
    private fun finishWithResult(string: String) {
        val returnIntent = Intent()
        returnIntent.putExtra("backTo", string)
        setResult(Activity.RESULT_OK, returnIntent)
        finish()
    }

    private fun showBankTitle(selectedBank: String?) {
        // Example: a selectedBank of "X" shows "EMI Plans for X".
        binding.bankTitle.text = "EMI Plans for " + selectedBank;
    }

    /**
     * The list calls this when a plan is chosen. It forwards the effective flags, meaning the raw
     * values combined with the order summary, together with the chosen plan and the bank model.
     * The request code 222 is matched in onActivityResult.
     */
    override fun openCardDetails(showBankModel: ShowBankModel) {
        FirebaseTracking.trackEvent(FirebaseTracking.EMI.emi_card_details_page_visible.name)
        val intent = Intent(this, CardDetailsActivity::class.java)
        intent.putExtra("selectedBankModel", selectedBankModel)
        intent.putExtra("showBankModel", showBankModel)
        intent.putExtra("mopid", mopid)
        intent.putExtra("mode", mode)
        intent.putExtra("isZalvaraCare", isZalvaraCareEnabled())
        intent.putExtra("isBooster", isBoosterEnabled())
        intent.putExtra("refundTooltip", refundTooltip)
        intent.putExtra("layer_color", layerColor)
        intent.putExtra("boosterAmount", boosterAmount)
        intent.putExtra("boosterAmount", boosterAmount)
        intent.putExtra("zalvaraCareAmount", zalvaraCareAmount)
        intent.putExtra("totalPayableAmount", totalPayableAmount)
        intent.putExtra("cartDetails", cartDetails)
        intent.putExtra("orderSummaryDetails", orderSummaryDetails)
        startActivityForResult(intent, 222)
    }

    /**
     * These setters change only the raw flag. isBoosterEnabled and isZalvaraCareEnabled still OR it
     * with the order summary.
     */
    public fun setIsBooster(value: Boolean) {
        _isBooster = value
    }

    public fun setIsZalvaraCare(value: Boolean) {
        _isZalvaraCare = value
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        intent: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Any other result, such as a cancel or a different backTo value, leaves this screen open.
        if (requestCode == 222 && resultCode == RESULT_OK) {
            val string = intent?.getStringExtra("backTo")
            if (string == "paymentMethodsCollapsed") {
                finishWithResult("paymentMethodsCollapsed")
            }
        }
    }


    /**
     * super is not called, so the default finish never happens. finishWithResult finishes instead,
     * always with a result set.
     */
    @SuppressLint("MissingSuperCall")
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        finishWithResult("paymentMethods")
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_emi_plans)
        // Injection has to come before ViewModelProvider, because it assigns the lateinit
        // viewModelFactory.
        InjectorHolder.injector.injectEmiPlansActivity(this)
        viewModel =
            ViewModelProvider(this, viewModelFactory)[EmiPlansViewModel::class.java]



        setupActionBar()
        // Must run after viewModel is assigned. setupViews runs later and fills refundTooltip and
        // layerColor, before any plan can be tapped.
        readIntentData()
        observeStates()
        setupViews()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.getItemId()) {
            // The toolbar up arrow behaves like back, returning "paymentMethods".
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
