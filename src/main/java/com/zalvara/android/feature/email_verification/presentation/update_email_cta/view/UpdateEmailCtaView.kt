/*
 * Shows the update-email call to action, wiring its retry and dismiss buttons to
 * UpdateEmailCtaViewModel actions and rendering each UpdateEmailCtaState through the layout
 * binding. The host calls bindViewModel with its activity and a ParentAction. That scopes the view
 * model to the activity, registers this view as the state and event listener, stores the
 * ParentAction and asks for a Refresh. When a Completed state arrives, the binding is faded out
 * and the ParentAction is told to act, so the parent can respond to the finished flow.
 */
package com.zalvara.android.feature.email_verification.presentation.update_email_cta.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import bindings.UpdateEmailCtaBinding
import com.patelshaadi.android.R
import com.shaaditech.helpers.view.BaseFrameLayout
import app.di3.InjectorHolder
import emailcta.ParentAction
import app.animation.fadeOut
import javax.inject.Inject
import updateemail.Completed
import updateemail.UpdateEmailCtaActions
import updateemail.UpdateEmailCtaActions.Action.Dismiss
import updateemail.UpdateEmailCtaActions.Action.Refresh
import updateemail.UpdateEmailCtaActions.Action.Retry
import updateemail.UpdateEmailCtaEvent
import updateemail.UpdateEmailCtaState
import updateemail.UpdateEmailCtaViewModel
import eventbinding.EventStateBinder
import eventstate.EventStateListener

class UpdateEmailCtaView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseFrameLayout<UpdateEmailCtaBinding>(context, attrs, defStyleAttr),
    EventStateListener<UpdateEmailCtaState, UpdateEmailCtaEvent> {

    init {
        injectDependencies()
        initViews()
        initListeners()
    }

    private fun injectDependencies() {
        InjectorHolder.injector.inject(this)
    }

    override fun getLayoutId(): Int = R.layout.view_update_email_cta

    lateinit var viewModel: UpdateEmailCtaViewModel
    @Inject
    lateinit var actions: UpdateEmailCtaActions
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override val TAG: String = "UpdateEmailCtaView"

    lateinit var parentAction: ParentAction

    /**
     * Needs an AppCompatActivity on the first call, or viewModel stays unset and the Refresh call
     * throws. parentAction is stored before Refresh is sent.
     */
    fun bindViewModel(context: Context?, parentAction: ParentAction) {
        if (context is AppCompatActivity) {
            viewModel = ViewModelProvider(context, viewModelFactory).get(UpdateEmailCtaViewModel::class.java)
            EventStateBinder(this, viewModel).bind(context)
        }
        this.parentAction = parentAction
        viewModel.handleAction(Refresh)
    }

    fun onDismissClick() = viewModel.handleAction(Dismiss)

    override fun onState(state: UpdateEmailCtaState) {
        debug { "render: $state" }

        binding.bind(state)

        // parentAction is lateinit, so a Completed state must only arrive after bindViewModel has
        // run. It is notified from the block handed to fadeOut.
        if (state is Completed) {
            binding.fadeOut {
                parentAction.onAction()
            }
        }
    }

    fun onRetryClick() = viewModel.handleAction(Retry)

    fun onRefresh() = viewModel.handleAction(Refresh)

    override fun onEvent(event: UpdateEmailCtaEvent) {
        debug { "event: $event" }
    }

    private fun initViews() {
    }

    private fun initListeners() {
        // Runs during init, so binding must already exist once the base class constructor
        // finishes.
        binding.btnRetry.setOnClickListener { onRetryClick() }
        binding.btnDismiss.setOnClickListener { onDismissClick() }
    }
}
