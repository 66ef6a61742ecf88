/*
 * Shows a redirect screen inside the profile detail flow and relays what its view model decides to
 * the hosting activity. Injection in onCreate supplies the factory that the viewModels delegate
 * needs, so it must run before anything touches viewModel. onViewCreated wires the button,
 * connects the view model's flows to this listener, then sends the init action. Clicks go to the
 * view model as click actions, and the Cancel and Dismiss events it emits go to the activity's
 * callbacks.
 */
package com.zalvara.android.ui.profile.detail.redirection

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.di3.InjectorHolder
import app.binding.FragmentRedirectionProfileDetailBinding
import app.profile.detail.ProfileDetailCallbacks
import com.patelshaadi.android.R
import com.shaaditech.helpers.fragment.BaseFragment
import com.shaaditech.helpers.view.connector.FlowVMConnector
import eventstate.EventStateListener
import javax.inject.Inject
import redirect.RedirectionAction
import redirect.RedirectionEvent
import redirect.RedirectionState
import redirect.RedirectionViewModel

class RedirectionProfileDetailFragment : BaseFragment<FragmentRedirectionProfileDetailBinding>(),
    EventStateListener<RedirectionState, RedirectionEvent> {

    companion object {
        fun createInstance() = RedirectionProfileDetailFragment()
    }

    override fun getLayoutId(): Int = R.layout.fragment_redirection_profile_detail

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * The delegate builds the view model on first access, reading the lateinit factory; any access
     * before injectDependencies throws UninitializedPropertyAccessException.
     */
    val viewModel by viewModels<RedirectionViewModel> { viewModelFactory }

    private fun injectDependencies() {
        InjectorHolder.injector.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectDependencies()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupClickListeners()
        observeViewModel()
        viewModel.sendAction(RedirectionAction.RedirectionActionInit)
    }

    override fun onState(state: RedirectionState) {
    }

    private fun observeViewModel() {
        // Binding to viewLifecycleOwner's scope ties collection to the view, so it is cancelled
        // when the view is destroyed rather than with the fragment.
        FlowVMConnector(this, viewModel).connect(
            viewLifecycleOwner.lifecycleScope,
            FlowVMConnector.LaunchWhen.CREATED
        )
    }

    private fun setupClickListeners() {
        binding.btnRedirect.setOnClickListener { viewModel.sendAction(RedirectionAction.RedirectionActionClick) }
    }

    override fun onEvent(event: RedirectionEvent) {
        // The safe cast means both events are dropped without effect when the host activity does
        // not implement ProfileDetailCallbacks.
        when(event) {
            RedirectionEvent.Cancel -> {
                (activity as? ProfileDetailCallbacks)?.onCancel()
            }
            RedirectionEvent.Dismiss -> {
                (activity as? ProfileDetailCallbacks)?.onDismiss()
            }
        }
    }
}
