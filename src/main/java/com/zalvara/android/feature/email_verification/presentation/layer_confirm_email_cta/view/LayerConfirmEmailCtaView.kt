/*
 * Hosts the confirm-email call to action as a frame layout that passes user input to
 * LayerConfirmEmailCtaViewModel and renders the NearMeLoadingState it emits. Dependencies are
 * injected in init. The host must then call initViewModel with its activity before onConfirmClick
 * or refresh, because both use the lateinit viewModel. The view model is scoped to the activity
 * through ViewModelProvider, and EventStateBinder connects this view as its listener so that
 * states reach onState and events reach onEvent.
 */
package com.zalvara.android.feature.email_verification.presentation.layer_confirm_email_cta.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import bindings.LayerConfirmEmailCtaBinding
import com.patelshaadi.android.R
import com.shaaditech.helpers.view.BaseFrameLayout
import confirmemail.LayerConfirmEmailCtaActions
import confirmemail.LayerConfirmEmailCtaActions.Action.ConfirmClick
import confirmemail.LayerConfirmEmailCtaActions.Action.Refresh
import confirmemail.LayerConfirmEmailCtaEvent
import confirmemail.LayerConfirmEmailCtaViewModel
import confirmemail.NearMeLoadingState
import app.di3.InjectorHolder
import javax.inject.Inject
import eventbinding.EventStateBinder
import eventstate.EventStateListener

class LayerConfirmEmailCtaView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseFrameLayout<LayerConfirmEmailCtaBinding>(context, attrs, defStyleAttr),
    EventStateListener<NearMeLoadingState, LayerConfirmEmailCtaEvent> {

    /**
     * Runs after the base class constructor. Injection fills actions and viewModelFactory, and
     * initViewModel needs viewModelFactory.
     */
    init {
        injectDependencies()
        initViews()
        initListeners()
    }

    private fun injectDependencies() {
        InjectorHolder.injector.inject(this)
    }

    override fun getLayoutId(): Int = R.layout.view_layer_confirm_email_cta

    lateinit var viewModel: LayerConfirmEmailCtaViewModel
    @Inject
    lateinit var actions: LayerConfirmEmailCtaActions
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override val TAG: String = "LayerConfirmEmailCtaView"

    /**
     * The first call must pass an AppCompatActivity. Any other context leaves viewModel unset, and
     * the Refresh call below then throws UninitializedPropertyAccessException. A later call with a
     * non-activity context just reuses the view model already set.
     */
    fun initViewModel(context: Context?) {
        if (context is AppCompatActivity) {
            viewModel = ViewModelProvider(context, viewModelFactory).get(LayerConfirmEmailCtaViewModel::class.java)
            EventStateBinder(this, viewModel).bind(context)
        }
        viewModel.handleAction(Refresh)
    }

    override fun onState(state: NearMeLoadingState) {
        debug { "render: $state" }

        binding.bind(state)
    }

    override fun onEvent(event: LayerConfirmEmailCtaEvent) {
        debug { "event: $event" }
    }

    fun onConfirmClick() {
        viewModel.handleAction(ConfirmClick)
    }

    fun refresh() {
        viewModel.handleAction(Refresh)
    }

    private fun initViews() {
    }

    private fun initListeners() {
    }
}
