package app.ordersummary

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.patelshaadi.android.R
import com.zalvara.android.ui.payment.pp2_modes.PaymentModesActivity
import com.zalvara.android.ui.payment.pptracking.PPEventType
import com.zalvara.android.utils.tooltip.ToolTip
import app.binding.AddonItemBinding
import app.binding.BasicItemBinding
import app.binding.OrderSummarySheetBinding
import extensions.viewScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlin.math.abs
import logging.Logger
import app.ordersummary.PaymentRequestFactory.Event
import app.ordersummary.PaymentRequestFactory.OrderSummary
import tracking.DeeplinkAppLaunchTracking
import tracking.EventTracker
import tracking.LoginState
import tracking.ThreadNameFactory

class OrderSummarySheet(
    private val context: Context,
    private val orderSummaryViewModel: PaymentRequestFactory,
    private val onDismiss: () -> Unit
) {

    var dialog: Dialog? = null
        private set
    lateinit var binding: OrderSummarySheetBinding
    private var resumed: Boolean = false
    lateinit var funnelTracker: EventTracker

    init {
        setupDialog()
    }

    private fun setupDialog() {
        binding = OrderSummarySheetBinding.inflate(LayoutInflater.from(context), null, false)
        funnelTracker = LoginState.instance().funnelTracker()

        val materialDialog =
            Dialog(context, R.style.Theme_Zalvara_MaterialDialogSheet).apply {
                setContentView(binding.root)
                setCancelable(true)
                // Full width with content height, plus bottom gravity, makes the dialog sit as a
                // sheet at the bottom of the screen.
                window?.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                window?.setGravity(Gravity.BOTTOM)
            }

        // render starts its collectors on every show, all in binding.root's view scope.
        materialDialog.setOnShowListener {
            render()
        }

        materialDialog.setOnCancelListener { onDismiss() }
        materialDialog.setOnDismissListener { onDismiss() }

        dialog = materialDialog

        // This closes the previous funnel step before the sheet step opens, so the two are logged
        // in that order.
        funnelTracker.track(
            ThreadNameFactory.Event(
                DeeplinkAppLaunchTracking.Previous,
                PPEventType.EventEnd
            )
        )
        funnelTracker.track(
            ThreadNameFactory.Event(
                DeeplinkAppLaunchTracking.Sheet,
                PPEventType.EventStart
            )
        )
        // Dialog keeps a single dismiss listener, so this replaces the one set above that called
        // onDismiss. From here on, onDismiss runs from the cancel listener and from the Proceed
        // branch in render.
        dialog?.setOnDismissListener {
            funnelTracker.track(
                ThreadNameFactory.Event(
                    DeeplinkAppLaunchTracking.Sheet,
                    PPEventType.EventEnd
                )
            )

            // The Resumed start is logged on every dismiss while resumed is false.
            if (!resumed)
                funnelTracker.track(
                    ThreadNameFactory.Event(
                        DeeplinkAppLaunchTracking.Resumed,
                        PPEventType.EventStart
                    )
                )
        }
        dialog?.show()
    }

    private fun render() {
        // init runs in parallel with the state collector below, so the collector may see states
        // emitted while init is still running.
        binding.root.viewScope().launch {
            orderSummaryViewModel.init()
        }

        binding.btnProceed.setOnClickListener {
            it.viewScope().launch {
                orderSummaryViewModel.onAction(PaymentRequestFactory.Action.ProceedClick)
            }
        }

        // Only the first state inflates rows. Later states update the total and recolour existing
        // rows, so items added or removed after that never get a view.
        binding.root.viewScope().launch(Dispatchers.Main.immediate) {
            // The first state builds the cart, later ones only refresh it
            var previousState: OrderSummary? = null
            orderSummaryViewModel.state.collect { state ->
                Logger.log("OrderSummarySheet", state.toString())

                if (previousState == null) {
                    bindCart(state)
                } else {
                    // An equal state repeats what is already on screen, so it is skipped.
                    if (state != previousState) {
                        renderItems(state)
                    }
                }
                previousState = state
            }
        }

        orderSummaryViewModel.event.onEach {
            it?.let {
                // A null value means no event is pending. The event is consumed before it is acted
                // on.
                orderSummaryViewModel.consumeEvent()
                if(it is Event.Proceed){
                    orderSummaryViewModel.consumeEvent()
                    val intent =
                        Intent(
                            context,
                            PaymentModesActivity::class.java
                        )
                    intent.putExtra(
                        "orderSummaryDetails",
                        it.orderSummaryDetails
                    )
                    context.startActivity(intent)
                    // onDismiss is called here directly because the dismiss listener set in
                    // setupDialog no longer calls it.
                    onDismiss()
                    dialog?.dismiss()
                }
            }
        }.launchIn(binding.root.viewScope())
    }

    private fun addAddonsToCartIfChecked(
        containerView: CheckBox,
        item: OrderSummary.CartItem.Addon
    ) {
        containerView.setOnCheckedChangeListener { buttonView, isChecked ->
            onAddonChecked(item, buttonView, isChecked)
        }
    }

    private fun onAddonChecked(
        item: OrderSummary.CartItem.Addon,
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        if (isChecked) {
            binding.root.viewScope().launch {
                orderSummaryViewModel.onAction(PaymentRequestFactory.Action.AddAddon(item.id))
            }
        } else {
            binding.root.viewScope().launch {
                orderSummaryViewModel.onAction(PaymentRequestFactory.Action.RemoveAddon(item.id))
            }
        }
    }

    private fun addProfileBoosterToCartIfChecked(
        containerView: CheckBox,
        item: OrderSummary.CartItem.Booster
    ) {
        containerView.setOnCheckedChangeListener { buttonView, isChecked ->
            onBoosterChecked(item, buttonView, isChecked)
        }
    }

    private fun onBoosterChecked(
        item: OrderSummary.CartItem.Booster,
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        if (isChecked) {
            binding.root.viewScope().launch {
                orderSummaryViewModel.onAction(PaymentRequestFactory.Action.AddBooster(item.id))
            }
        } else {
            binding.root.viewScope().launch {
                orderSummaryViewModel.onAction(PaymentRequestFactory.Action.RemoveBooster(item.id))
            }
        }
    }

    private fun addAddonView(
        parentView: ViewGroup,
        item: OrderSummary.CartItem.Addon,
        orderSummarySign: String
    ) {
        val bindingItem =
            AddonItemBinding.inflate(LayoutInflater.from(parentView.context), parentView, true)
        // This id is how applyItemTextColors finds the row again. Two ids with equal hash codes
        // give equal view ids, and abs(Int.MIN_VALUE) stays negative.
        bindingItem.root.id = abs(item.id.hashCode())
        bindingItem.tvTitle.text = item.title
        bindingItem.tvPrice.text = item.price
        bindingItem.cbAddToCart.isChecked = item.isChecked

        if (item.isChecked) {
            // Checked rows use dark text, and unchecked rows are greyed out. renderItems repeats
            // the same colours on later states.
            bindingItem.tvPrice.setTextColor(Color.parseColor("#72727D"))
            bindingItem.tvTitle.setTextColor(Color.parseColor("#51505D"))
        } else {
            bindingItem.tvTitle.setTextColor(Color.parseColor("#b1b3b9"))
            bindingItem.tvPrice.setTextColor(Color.parseColor("#b1b3b9"))
        }
        // The listener is attached after isChecked is set, so restoring the saved state does not
        // send an Add or Remove action.
        addAddonsToCartIfChecked(bindingItem.cbAddToCart, item)

        // An empty tooltip hides the info icon. The click listener stays attached, but a gone view
        // gets no clicks.
        bindingItem.ivTooltip.visibility =
            if (item.tooltip.length > 0) View.VISIBLE else View.GONE
        bindingItem.ivTooltip.setOnClickListener {
            onAddonTooltipClick(bindingItem, item, orderSummarySign, it)
        }
    }

    private fun onAddonTooltipClick(
        bindingItem: AddonItemBinding,
        item: OrderSummary.CartItem.Addon,
        orderSummarySign: String,
        view: View
    ) {
        showTooltip(bindingItem.ivTooltip, item.tooltip, orderSummarySign)
    }

    private fun showTooltip(
        view: View,
        message: String?,
        orderSummarySign: String
    ) {
        val toolTip = ToolTip(context)
        var tooltip =
            toolTip
                .setLayoutResourceId(R.layout.layout_tip_image_text, message)
                .setGravity(Gravity.NO_GRAVITY)
                .setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        `in`.juspay.hypersdk.R.color.colorTextPrimary
                    )
                )
                .setLocationByAttachedView(view)
                .setTouchOutsideDismiss(true, view)
                .setMatchParent(false)
                .setStatusBarColorForPayment(orderSummarySign)
                .setMarginLeftAndRight(24, 14)
                .setStatusBarColorTransparent()

        tooltip.show()
    }

    private fun addBasicItemView(
        parentView: ViewGroup,
        item: OrderSummary.CartItem.Basic
    ) {

        val basicItemBinding =
            BasicItemBinding.inflate(
                LayoutInflater.from(parentView.context),
                parentView,
                true
            )

        basicItemBinding.tvTitle.text = item.title
        basicItemBinding.tvPrice.text = span {
            // A discounted price is drawn bold in discountColor, and otherwise as plain text.
            if (item.hasDiscount) {
                bold {
                    foregroundColor(
                        ContextCompat.getColor(
                            parentView.context,
                            R.color.discountColor
                        )
                    ) { +item.price }
                }
            } else {
                +item.price
            }
        }.toSpan()
    }

    /**
     * Bind cart info
     */
    private fun bindCart(it: OrderSummary) {
        binding.tvTitle.text = it.title
        binding.tvSubtitle.text = it.subtitle
        binding.tvTotal.text = it.total

        for (item in it.cartItems) {
            if (item is OrderSummary.CartItem.Addon) {
                // The summary's statusBarColor is passed through to the tooltip, where it sets the
                // status bar colour.
                addAddonView(binding.cartContents, item, it.statusBarColor)
            } else if (item is OrderSummary.CartItem.Basic) {
                addBasicItemView(binding.cartContentsBasic, item)
            } else if (item is OrderSummary.CartItem.Booster) {
                addBoosterView(binding.cartContents, item, it.statusBarColor)
            }
        }
    }

    private fun addBoosterView(
        parentView: ViewGroup,
        item: OrderSummary.CartItem.Booster,
        orderSummarySign: String
    ) {
        val bindingItem =
            AddonItemBinding.inflate(LayoutInflater.from(parentView.context), parentView, true)
        bindingItem.root.id = abs(item.id.hashCode())
        bindingItem.tvTitle.text = item.title
        bindingItem.tvPrice.text = item.price
        bindingItem.cbAddToCart.isChecked = item.isChecked

        if (item.isChecked) {
            bindingItem.tvPrice.setTextColor(Color.parseColor("#72727D"))
            bindingItem.tvTitle.setTextColor(Color.parseColor("#51505D"))
        } else {
            bindingItem.tvTitle.setTextColor(Color.parseColor("#b1b3b9"))
            bindingItem.tvPrice.setTextColor(Color.parseColor("#b1b3b9"))
        }
        addProfileBoosterToCartIfChecked(bindingItem.cbAddToCart, item)

        bindingItem.ivTooltip.visibility =
            if (item.tooltip.length > 0) View.VISIBLE else View.GONE
        bindingItem.ivTooltip.setOnClickListener {
            onBoosterTooltipClick(bindingItem, item, orderSummarySign, it)
        }
    }

    private fun onBoosterTooltipClick(
        bindingItem: AddonItemBinding,
        item: OrderSummary.CartItem.Booster,
        orderSummarySign: String,
        view: View
    ) {
        showTooltip(bindingItem.ivTooltip, item.tooltip, orderSummarySign)
    }

    private fun renderItems(it: OrderSummary) {
        binding.tvTotal.text = it.total

        // The position in this filtered list is used as a child index into cartContents. Basic
        // rows go to cartContentsBasic, so only Addon and Booster rows fill cartContents, in cart
        // order.
        val items =
            it.cartItems.filterIsInstance<OrderSummary.CartItem.Toggleable>()

        items.forEachIndexed { index, item ->
            applyItemTextColors(index, item)
        }
    }

    private fun applyItemTextColors(
        index: Int,
        item: OrderSummary.CartItem.Toggleable
    ) {
        val view = binding.cartContents.getChildAt(index)

        // Rows take abs(id.hashCode()) as their view id in addAddonView and addBoosterView, and
        // this check pairs a state item with the row at the same index. On a mismatch the row
        // keeps its colours. The index must be below cartContents' child count, since getChildAt
        // returns null past the end.
        if (view.id == abs(item.id.hashCode())) {
            // Each cartContents row is inflated through AddonItemBinding, so a matching view is
            // expected to have a binding.
            val binding = DataBindingUtil.getBinding<AddonItemBinding>(view)!!

            if (item.isChecked) {
                binding.tvPrice.setTextColor(Color.parseColor("#72727D"))
                binding.tvTitle.setTextColor(Color.parseColor("#51505D"))
            } else {
                binding.tvTitle.setTextColor(Color.parseColor("#b1b3b9"))
                binding.tvPrice.setTextColor(Color.parseColor("#b1b3b9"))
            }
        }
    }
}
