/*
 * A screen that binds DigitalIdUiState into its data-binding layout and turns its single button
 * into a SelectIdCta action on the shared ViewModel. When the view is created, it changes the
 * window's soft-input mode, sends Initialize, replaces the content container's layout params, then
 * starts observing through RelationshipTipHelper. Seen is sent from setMenuVisibility when the
 * fragment is flagged visible. The only event it acts on is OpenIdSelectionEvent, which opens the
 * daily5 layer on the host activity's fragment manager.
 */
package com.zalvara.android.feature.digital_id_verification.presentation.dr_digital_id_verification.fragment

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.shaaditech.helpers.fragment.BaseFragment
import com.patelshaadi.android.R
import databinding.FragmentDrDigitalIdVerificationBinding
import app.di3.InjectorHolder
import digitalid.verification.DigitalIdAction
import digitalid.verification.DigitalIdEvent
import digitalid.verification.DigitalIdUiState
import digitalid.verification.DigitalIdVerificationViewModel
import digitalid.verification.OpenIdSelectionEvent
import eventstate.EventStateListener
import observer.RelationshipTipHelper
import ui.LayoutParamsFactory
import navigation.LayerNavigator
import javax.inject.Inject

class DrDigitalIdVerificationFragment : BaseFragment<FragmentDrDigitalIdVerificationBinding>(),
    EventStateListener<DigitalIdUiState, DigitalIdEvent> {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    val viewModel: DigitalIdVerificationViewModel by viewModels {
        viewModelFactory
    }
    private val TAG = "DrDigitalIdVerificationFragment"
    override fun getTAG(): String = TAG

    override fun getLayoutId(): Int {
        return R.layout.fragment_dr_digital_id_verification
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectDependencies()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        configureWindow()
        observeEvents()
        setupButtonClick()
    }

    override fun setMenuVisibility(menuVisible: Boolean) {
        // setMenuVisibility can run before onCreate has injected the factory. Reading viewModel
        // then would make the lazy delegate touch an uninitialized lateinit and throw, so the
        // isInitialized check guards against that.
        if (menuVisible && this::viewModelFactory.isInitialized)
            viewModel.onAction(DigitalIdAction.Seen)
        super.setMenuVisibility(menuVisible)
    }

    private fun setupButtonClick() {
        binding.actionButton.setOnClickListener {
            onRetryClick()
        }
    }

    private fun onRetryClick() {
        viewModel.onAction(DigitalIdAction.SelectIdCta)
    }

    private fun injectDependencies() {
        InjectorHolder.injector.inject(this)
    }

    override fun render(state: DigitalIdUiState) {
        log("render: $state")
        // setState hands the whole state to the layout, and the binding expressions read their
        // values from it.
        binding.setState(state)
    }

    override fun onEvent(event: DigitalIdEvent) {
        log("event: $event")
        when (event) {
            is OpenIdSelectionEvent -> showDaily5Dialog()
            else -> {}
        }
    }

    private fun observeEvents() {
        val observerHelper = RelationshipTipHelper(this, viewModel)
        observerHelper.observe(viewLifecycleOwner)
    }

    private fun showDaily5Dialog() {
        // Like the layer fragment, this requires an AppCompatActivity host, because otherwise the
        // cast throws.
        val activity = context as AppCompatActivity
        LayerNavigator.show(activity.supportFragmentManager, "daily5")
    }

    private fun configureWindow() {
        activity?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN or
                    WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
        )
        // Initialize runs on every view creation, before observeEvents subscribes to events.
        viewModel.onAction(DigitalIdAction.Initialize)
        binding.contentContainer.layoutParams = LayoutParamsFactory.create()
    }
}
