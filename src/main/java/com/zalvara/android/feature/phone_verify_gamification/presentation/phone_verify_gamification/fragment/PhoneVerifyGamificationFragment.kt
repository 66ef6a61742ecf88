/*
 * Shows a bottom-sheet dialog that prompts phone-number verification, with header and message text
 * chosen by the launch origin and a count taken from the view model's Loaded state. The
 * companion's launch stores the origin and event source in the arguments Bundle. onCreate injects
 * the factory, and onCreateView inflates the binding and registers a one-shot layout listener that
 * expands the sheet. onViewCreated reads the arguments, wires the three buttons and binds
 * view-model state to onState. Each button sends a PhoneVerifyAction tagged with the event source
 * before dismissing; Verify then starts the verification activity instead of running
 * dismissAction.
 */
package com.zalvara.android.feature.phone_verify_gamification.presentation.phone_verify_gamification.fragment

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.patelshaadi.android.R
import com.zalvara.android.ui.number_verification.NewNumberVerificationActivity
import databinding.LayerPhoneVerifyGamificationBinding
import eventstate.EventStateListener
import eventbinding.EventStateBinder
import gamification.Loaded
import gamification.PhoneVerifyAction
import gamification.RelationshipTipHelper
import gamification.ViewEvent
import gamification.ViewState
import app.di3.InjectorHolder
import javax.inject.Inject
import timber.log.Timber

class PhoneVerifyGamificationFragment : BottomSheetDialogFragment(), EventStateListener<ViewState, ViewEvent> {

    /**
     * Filled by injectDependencies in onCreate; the viewModel delegate reads it lazily, so
     * viewModel must not be touched before onCreate.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private lateinit var binding: LayerPhoneVerifyGamificationBinding
    /**
     * Set by readArguments in onViewCreated; the click handlers and sheet callback read it later,
     * after the view is laid out.
     */
    private lateinit var eventSource: String
    val viewModel: RelationshipTipHelper by viewModels() { viewModelFactory }
    /**
     * Runs on the primary, secondary and cancel paths but not after Verify; it is held only in
     * this field, not in the arguments Bundle.
     */
    var dismissAction: (() -> Unit)? = null
    private var origin = Origin.DEFAULT_CONNECT

    /**
     * An instance property; launch can use it only because that code runs inside apply on the new
     * fragment.
     */
    val TAG = "PhoneVerifyGamifyFrag"

    /**
     * Runs on the first layout pass: the sheet's parent and its BottomSheetBehavior exist only once
     * the view is attached to the dialog's CoordinatorLayout, so setup waits for layout, and once
     * done the listener removes itself (the sheet's callback is added once).
     */
    private val onGlobalLayout: ViewTreeObserver.OnGlobalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        binding.root.apply { setUpBottomSheet(this); removeGlobalLayoutListener(this) }
    }

    /**
     * For DEFAULT_CONNECT the count is formatted into the string, e.g. a count of 5 passes "5";
     * the other origins ignore the count.
     */
    private fun headerText(origin: Origin, actionCounts: Int): String  =
        when(origin) {
            Origin.BULK_INTEREST -> getString(R.string.header_gamification_layer_bulk_interest)
            Origin.INITIAL_CONNECT_AT_PROFILE -> getString(R.string.header_gamification_layer_initial_connect)
            Origin.DEFAULT_CONNECT -> getString(R.string.header_gamification_layer_default_connect,actionCounts.toString())
        }

    /**
     * Only BULK_INTEREST depends on the count: 3 picks the multiple text, while 1 or 0 falls to
     * the single text.
     */
    private fun messageText(origin: Origin, actionCounts: Int): String  =
        when(origin) {
            Origin.BULK_INTEREST -> if(actionCounts > 1 ) getString(R.string.message_gamification_layer_bulk_interest_multiple) else getString(R.string.message_gamification_layer_bulk_interest_single)
            Origin.INITIAL_CONNECT_AT_PROFILE -> getString(R.string.message_gamification_layer_initial_connect)
            Origin.DEFAULT_CONNECT -> getString(R.string.message_gamification_layer_default_connect)
        }

    companion object {

        @JvmStatic
        fun launch(
            fragmentManger: FragmentManager,
            origin: Origin,
            eventSource: String,
            dismissAction: (() -> Unit)? = null
        ): Unit =

            PhoneVerifyGamificationFragment().apply {
                Timber.tag(TAG).d("launchPhoneVerifyGamificationLayer: ${origin.name}")
                // Origin is stored by enum name so readArguments can rebuild it with valueOf.
                arguments = Bundle().apply {
                    putString(ARG_ORIGIN, origin.name)
                    putString(ARG_EVENT_SOURCE, eventSource)
                }
                this.dismissAction = dismissAction
            }.show(fragmentManger, "layer_verify_phone_gamification")

        private const val ARG_ORIGIN = "origin"

        private const val ARG_EVENT_SOURCE = "event_source"
    }

    private fun readArguments() {
        // A missing argument falls back to DEFAULT_CONNECT; a name that matches no constant makes
        // valueOf throw.
        origin = Origin.valueOf(arguments?.getString(ARG_ORIGIN, Origin.DEFAULT_CONNECT.name) ?: Origin.DEFAULT_CONNECT.name)
        eventSource = arguments?.getString(ARG_EVENT_SOURCE, "") ?: ""
    }

    private fun addGlobalLayoutListener(view: View) = view.viewTreeObserver?.addOnGlobalLayoutListener(onGlobalLayout)

    private fun removeGlobalLayoutListener(view: View) = view.viewTreeObserver?.removeOnGlobalLayoutListener(onGlobalLayout)

    private fun injectDependencies() = InjectorHolder.injector.inject(this)

    private fun observeEvents() {
        // Binding to viewLifecycleOwner ties state delivery to the view, so onState can write to
        // binding.
        EventStateBinder(this, viewModel).bind(viewLifecycleOwner)
    }

    private fun openNumberVerification(context: Context) {
        val intent = Intent(context, NewNumberVerificationActivity::class.java).apply {
            // The extra and request code are passed through as given; the result goes to the host
            // activity, and nothing starts if the context is not an AppCompatActivity.
            putExtra("number_verification_reg_type", 1006)
        }
        (context as? AppCompatActivity)?.startActivityForResult(intent, 257)
    }

    private fun setClickListeners() {
        binding.btnPrimary.setOnClickListener {
            viewModel.sendAction(PhoneVerifyAction.Primary(eventSource))
            // Dismissing before dismissAction means the callback runs with the sheet already
            // closing.
            dismiss()
            dismissAction?.invoke()
        }

        binding.btnSecondary.setOnClickListener {
            viewModel.sendAction(PhoneVerifyAction.Secondary(eventSource))
            dismiss()
            dismissAction?.invoke()
        }

        binding.btnVerify.setOnClickListener {
            // When detached, the whole block is skipped, so no Verify action is sent without a
            // context to launch from.
            context?.let {
                viewModel.sendAction(PhoneVerifyAction.Verify(eventSource))
                dismiss()
                openNumberVerification(it)
            }
        }
    }

    /**
     * Does nothing if the parent's layout params are not CoordinatorLayout params carrying a
     * BottomSheetBehavior.
     */
    private fun setUpBottomSheet(view: View) {
        (view.parent as View?)?.layoutParams?.run {
            ((this as? CoordinatorLayout.LayoutParams)?.behavior as? BottomSheetBehavior<View>)?.apply {
                // Open fully expanded without a peek; the automatic peek height is restored once expanded
                peekHeight = 0
                state = BottomSheetBehavior.STATE_EXPANDED

                addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                    override fun onStateChanged(bottomSheet: View, newState: Int) {
                        when (newState) {
                            BottomSheetBehavior.STATE_EXPANDED -> {
                                // The callback stays registered, so every later expansion sends
                                // another Expanded action, not only the first.
                                peekHeight = BottomSheetBehavior.PEEK_HEIGHT_AUTO
                                viewModel.sendAction(PhoneVerifyAction.Expanded(eventSource))
                            }
                        }
                    }

                    override fun onSlide(bottomSheet: View, slideOffset: Float) {

                    }
                })
            }
        }
    }

    override fun onState(state: ViewState) {
        // Only Loaded updates the text; any other state is ignored.
        when (state) {
            is Loaded -> {
                binding.tvHeader.text = headerText(origin,state.count)
                binding.tvMessage.text = messageText(origin,state.count)
            }
        }
    }

    /**
     * No view events are handled.
     */
    override fun onEvent(event: ViewEvent) {

    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Removes the layout listener in case the sheet is cancelled before its first layout;
        // cancelling also runs dismissAction, like the two non-verify buttons.
        removeGlobalLayoutListener(binding.root)
        dismissAction?.invoke()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set here in onCreate, before the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.ContextualPhotoUploadBottomSheetTheme)
        injectDependencies()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = LayerPhoneVerifyGamificationBinding.inflate(inflater, container, false).also {
        binding = it
        // The listener is added before the view joins the dialog, so setup runs on the first
        // layout after attachment.
        addGlobalLayoutListener(binding.root)
    }.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        readArguments()
        setClickListeners()
        observeEvents()
    }

}
