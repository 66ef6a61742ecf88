/*
 * Builds and shows a bottom sheet dialog that lists an order's cart, and connects it to a
 * PaymentRequestFactory that holds the cart state. Constructing the class inflates the layout,
 * shows the dialog and records view-time tracking. Once the dialog is shown, render starts the
 * factory, collects its states and listens for its events. The first state inflates one row per
 * cart item, and later changed states only update the total and the text colours of the selectable
 * rows. Checkbox changes go back to the factory as add or remove actions, and a ShowDetails event
 * opens the payment modes screen and closes the sheet.
 */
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
import androidx.core.text.bold
import androidx.core.text.buildSpannedString
import androidx.core.text.color
import androidx.databinding.DataBindingUtil
import com.patelshaadi.android.R
import com.zalvara.android.ui.payment.pp2_modes.PaymentModesActivity
import com.zalvara.android.ui.payment.pptracking.PPEventType
import com.zalvara.android.utils.tooltip.ToolTip
import binding.OrderSummaryBasicItemBinding
import binding.OrderSummaryCartBinding
import binding.OrderSummarySelectableItemBinding
import extensions.viewScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlin.math.abs
import app.ordersummary.PaymentRequestFactory.Event
import app.ordersummary.PaymentRequestFactory.AddonItem
import app.ordersummary.PaymentRequestFactory.AddonRow
import app.ordersummary.PaymentRequestFactory.ProfileBoosterRow
import app.ordersummary.PaymentRequestFactory.RowItem
import app.ordersummary.PaymentRequestFactory.State
import eventtracking.EventTracker
import eventtracking.EventTrackerFactory
import eventtracking.TrackingEvent
import eventtracking.TrackingStage
import timber.log.Timber

/**
 * The context is used for inflation, tooltips and starting the next activity. onDismiss runs when
 * the dialog is cancelled and after a ShowDetails event.
 */
class OrderSummarySheet(
    private val context: Context,
    private val orderSummaryViewModel: PaymentRequestFactory,
    private val onDismiss: () -> Unit
) {

    /**
     * Set once setupDialog has built the sheet, and only this class can replace it.
     */
    var dialog: Dialog? = null
        private set
    /**
     * Inflated in setupDialog before anything reads it. render and the row builders all reach
     * their views through it.
     */
    lateinit var binding: OrderSummaryCartBinding
    /**
     * Read only in the dismiss listener, to decide whether the Resumed stage start is tracked.
     */
    private var resumed: Boolean = false
    lateinit var funnelTracker: EventTracker

    /**
     * Because setup runs from init, constructing the sheet also shows it, and no separate show
     * call is needed.
     */
    init {
        setupDialog()
    }

    private fun setupDialog() {
        // Inflated with no parent, because the dialog becomes its container through
        // setContentView.
        binding = OrderSummaryCartBinding.inflate(LayoutInflater.from(context), null, false)
        funnelTracker = EventTrackerFactory.getInstance().getEventTracker()

        val materialDialog =
            Dialog(context, R.style.Theme_Zalvara_MaterialDialogSheet).apply {
                setContentView(binding.root)
                setCancelable(true)
                // Full width and content height, anchored to the bottom by the gravity set below,
                // so the dialog sits as a sheet.
                window?.setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                window?.setGravity(Gravity.BOTTOM)
            }

        // render waits for show, so the state collection and click wiring start only once the
        // dialog is on screen. Each show wires them again.
        materialDialog.setOnShowListener {
            render()
        }

        materialDialog.setOnCancelListener { onDismiss() }
        materialDialog.setOnDismissListener { onDismiss() }

        dialog = materialDialog

        // Ends the previous stage's timer before starting the sheet's timer, so the two view times
        // do not overlap.
        funnelTracker.track(
            TrackingEvent.ViewTime(
                TrackingStage.Previous,
                PPEventType.EventEnd
            )
        )
        funnelTracker.track(
            TrackingEvent.ViewTime(
                TrackingStage.Sheet,
                PPEventType.EventStart
            )
        )
        dialog?.setOnDismissListener {
            funnelTracker.track(
                TrackingEvent.ViewTime(
                    TrackingStage.Sheet,
                    PPEventType.EventEnd
                )
            )

            // While resumed is false, closing the sheet also starts the Resumed stage timer.
            if (!resumed)
                funnelTracker.track(
                    TrackingEvent.ViewTime(
                        TrackingStage.Resumed,
                        PPEventType.EventStart
                    )
                )
        }
        dialog?.show()
    }

    private fun render() {
        // init runs in its own coroutine in the root view's scope, so it does not hold up the
        // state collection set up below.
        binding.root.viewScope().launch {
            orderSummaryViewModel.init()
        }

        binding.btnProceed.setOnClickListener {
            // Launched from the button's own view scope, so the Proceed action is tied to the
            // button view.
            it.viewScope().launch {
                orderSummaryViewModel.handleAction(PaymentRequestFactory.Action.Proceed)
            }
        }

        // Main.immediate runs the collector on the main thread without a redispatch when it is
        // already there, which matters because the collector touches views directly.
        binding.root.viewScope().launch(Dispatchers.Main.immediate) {
            // The first state builds the cart, later ones only refresh it
            var previousState: State? = null
            orderSummaryViewModel.getState().collect { state ->
                Timber.tag("OrderSummarySheet").d(state.toString())

                if (previousState == null) {
                    bindCart(state)
                } else {
                    // Equal consecutive states are skipped. A changed state only updates the total
                    // and the colours, while titles and rows from the first state stay as they
                    // were built.
                    if (state != previousState) {
                        renderItems(state)
                    }
                }
                previousState = state
            }
        }

        orderSummaryViewModel.getEvent().onEach {
            // Null events are ignored. Any other event is cleared from the factory before it is
            // handled, so it is not handled again.
            it?.let {
                orderSummaryViewModel.clear()
                if(it is Event.ShowDetails){
                    orderSummaryViewModel.clear()
                    // The details go to the payment modes screen under the orderSummaryDetails
                    // key, and the sheet then calls onDismiss and closes itself.
                    val intent =
                        Intent(
                            context,
                            PaymentModesActivity::class.java
                        )
                    intent.putExtra(
                        "orderSummaryDetails",
                        it.details
                    )
                    context.startActivity(intent)
                    onDismiss()
                    dialog?.dismiss()
                }
            }
        }.launchIn(binding.root.viewScope())
    }

    private fun addAddonsToCartIfChecked(
        containerView: CheckBox,
        item: AddonItem
    ) {
        // Attached after the row's checked state is set, so building the row does not send an add
        // or remove action.
        containerView.setOnCheckedChangeListener { buttonView, isChecked ->
            onAddonChecked(item, buttonView, isChecked)
        }
    }

    private fun onAddonChecked(
        item: AddonItem,
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        // Checking sends AddAddon and unchecking sends RemoveAddon with the item's product code.
        // The resulting state comes back through the collector in render.
        if (isChecked) {
            binding.root.viewScope().launch {
                orderSummaryViewModel.handleAction(PaymentRequestFactory.Action.AddAddon(item.productCode))
            }
        } else {
            binding.root.viewScope().launch {
                orderSummaryViewModel.handleAction(PaymentRequestFactory.Action.RemoveAddon(item.productCode))
            }
        }
    }

    private fun addProfileBoosterToCartIfChecked(
        containerView: CheckBox,
        item: ProfileBoosterRow
    ) {
        containerView.setOnCheckedChangeListener { buttonView, isChecked ->
            onBoosterChecked(item, buttonView, isChecked)
        }
    }

    private fun onBoosterChecked(
        item: ProfileBoosterRow,
        buttonView: CompoundButton,
        isChecked: Boolean
    ) {
        // Follows the same pattern as onAddonChecked, but sends the profile booster actions
        // instead.
        if (isChecked) {
            binding.root.viewScope().launch {
                orderSummaryViewModel.handleAction(PaymentRequestFactory.Action.AddProfileBooster(item.productCode))
            }
        } else {
            binding.root.viewScope().launch {
                orderSummaryViewModel.handleAction(PaymentRequestFactory.Action.RemoveProfileBooster(item.productCode))
            }
        }
    }

    private fun addAddonView(
        parentView: ViewGroup,
        item: AddonItem,
        orderSummarySign: String
    ) {
        val bindingItem =
            OrderSummarySelectableItemBinding.inflate(LayoutInflater.from(parentView.context), parentView, true)
        // The id is the absolute value of the product code's hash; for example, a hash of -42
        // gives 42. applyItemTextColors compares against this id to find the row again.
        bindingItem.root.id = abs(item.productCode.hashCode())
        bindingItem.tvTitle.text = item.description
        bindingItem.tvPrice.text = item.priceText
        bindingItem.cbAddToCart.isChecked = item.selected

        // Selected and unselected rows get different title and price colours, and
        // applyItemTextColors repeats this rule on later states.
        if (item.selected) {
            bindingItem.tvPrice.setTextColor(Color.parseColor("#72727D"))
            bindingItem.tvTitle.setTextColor(Color.parseColor("#51505D"))
        } else {
            bindingItem.tvTitle.setTextColor(Color.parseColor("#b1b3b9"))
            bindingItem.tvPrice.setTextColor(Color.parseColor("#b1b3b9"))
        }
        addAddonsToCartIfChecked(bindingItem.cbAddToCart, item)

        // The info icon appears only when there is tooltip text.
        bindingItem.ivTooltip.visibility =
            if (item.toolTipText.length > 0) View.VISIBLE else View.GONE
        bindingItem.ivTooltip.setOnClickListener {
            onAddonTooltipClick(bindingItem, item, orderSummarySign, it)
        }
    }

    private fun onAddonTooltipClick(
        bindingItem: OrderSummarySelectableItemBinding,
        item: AddonItem,
        orderSummarySign: String,
        view: View
    ) {
        // The tooltip is anchored to the row's info icon, which is also the view that was clicked.
        showTooltip(bindingItem.ivTooltip, item.toolTipText, orderSummarySign)
    }

    private fun showTooltip(
        view: View,
        message: String?,
        orderSummarySign: String
    ) {
        // Touching outside the anchor dismisses the tooltip. The status bar colour follows the
        // state's statusBarColor, which bindCart passes down.
        val toolTip = ToolTip(context)
        var tooltip =
            toolTip
                .setLayoutResourceId(R.layout.layout_tip_image_text, message)
                .setGravity(Gravity.NO_GRAVITY)
                .setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorTextPrimary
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
        item: RowItem
    ) {

        // Attached directly to parentView, so rows appear in the order the items are bound.
        val basicItemBinding =
            OrderSummaryBasicItemBinding.inflate(
                LayoutInflater.from(parentView.context),
                parentView,
                true
            )

        basicItemBinding.tvTitle.text = item.title
        basicItemBinding.tvPrice.text = buildSpannedString {
            // Discount prices are bold and in discountColor, and other prices are plain text.
            if (item.isDiscount) {
                bold {
                    color(
                        ContextCompat.getColor(
                            parentView.context,
                            R.color.discountColor
                        )
                    ) { append(item.priceText) }
                }
            } else {
                append(item.priceText)
            }
        }
    }

    /**
     * Bind cart info
     */
    private fun bindCart(it: State) {
        // Header texts are set only here, from the first state; later states change only the
        // total.
        binding.tvTitle.text = it.title
        binding.tvSubtitle.text = it.subtitle
        binding.tvTotal.text = it.totalText

        // Addon and booster rows share cartContents in item order, which renderItems relies on
        // when it matches rows by index. RowItem entries go to cartContentsBasic, and any other
        // item type is skipped.
        for (item in it.items) {
            if (item is AddonItem) {
                addAddonView(binding.cartContents, item, it.statusBarColor)
            } else if (item is RowItem) {
                addBasicItemView(binding.cartContentsBasic, item)
            } else if (item is ProfileBoosterRow) {
                addBoosterView(binding.cartContents, item, it.statusBarColor)
            }
        }
    }

    /**
     * Builds a booster row the same way addAddonView builds an addon row, but its checkbox sends
     * the profile booster actions.
     */
    private fun addBoosterView(
        parentView: ViewGroup,
        item: ProfileBoosterRow,
        orderSummarySign: String
    ) {
        val bindingItem =
            OrderSummarySelectableItemBinding.inflate(LayoutInflater.from(parentView.context), parentView, true)
        bindingItem.root.id = abs(item.productCode.hashCode())
        bindingItem.tvTitle.text = item.description
        bindingItem.tvPrice.text = item.priceText
        bindingItem.cbAddToCart.isChecked = item.selected

        if (item.selected) {
            bindingItem.tvPrice.setTextColor(Color.parseColor("#72727D"))
            bindingItem.tvTitle.setTextColor(Color.parseColor("#51505D"))
        } else {
            bindingItem.tvTitle.setTextColor(Color.parseColor("#b1b3b9"))
            bindingItem.tvPrice.setTextColor(Color.parseColor("#b1b3b9"))
        }
        addProfileBoosterToCartIfChecked(bindingItem.cbAddToCart, item)

        bindingItem.ivTooltip.visibility =
            if (item.toolTipText.length > 0) View.VISIBLE else View.GONE
        bindingItem.ivTooltip.setOnClickListener {
            onBoosterTooltipClick(bindingItem, item, orderSummarySign, it)
        }
    }

    private fun onBoosterTooltipClick(
        bindingItem: OrderSummarySelectableItemBinding,
        item: ProfileBoosterRow,
        orderSummarySign: String,
        view: View
    ) {
        showTooltip(bindingItem.ivTooltip, item.toolTipText, orderSummarySign)
    }

    private fun renderItems(it: State) {
        binding.tvTotal.text = it.totalText

        // Only AddonRow entries are kept, and each entry's position in this filtered list is used
        // as a child index in cartContents.
        val items =
            it.items.filterIsInstance<AddonRow>()

        items.forEachIndexed { index, item ->
            applyItemTextColors(index, item)
        }
    }

    private fun applyItemTextColors(
        index: Int,
        item: AddonRow
    ) {
        // The row is recoloured only if the child at that index has the id made from this item's
        // product code. Otherwise it is left unchanged.
        val view = binding.cartContents.getChildAt(index)

        if (view.id == abs(item.productCode.hashCode())) {
            // Each cartContents row is inflated through OrderSummarySelectableItemBinding, so a matching view is
            // expected to have a binding.
            val binding = DataBindingUtil.getBinding<OrderSummarySelectableItemBinding>(view)!!

            if (item.selected) {
                binding.tvPrice.setTextColor(Color.parseColor("#72727D"))
                binding.tvTitle.setTextColor(Color.parseColor("#51505D"))
            } else {
                binding.tvTitle.setTextColor(Color.parseColor("#b1b3b9"))
                binding.tvPrice.setTextColor(Color.parseColor("#b1b3b9"))
            }
        }
    }
}
