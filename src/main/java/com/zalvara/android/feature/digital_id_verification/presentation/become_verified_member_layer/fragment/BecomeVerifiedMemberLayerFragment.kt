/*
 * A bottom sheet that reports itself as seen to the shared DigitalIdVerificationViewModel, turns
 * its two buttons into actions, and reacts to the events the ViewModel sends back. The ViewModel
 * is built from an injected factory, so injection in onCreate must run before anything reads
 * viewModel. Events reach onEvent through RelationshipTipHelper, which gets this fragment and the
 * ViewModel and is tied to the view lifecycle. render does nothing, so only events change what
 * happens on screen. A class-level flag is set when the view is created and cleared on cancel, and
 * showIfNotShown checks it so the sheet is not shown while the flag is set.
 */
package com.zalvara.android.feature.digital_id_verification.presentation.become_verified_member_layer.fragment

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.patelshaadi.android.R
import databinding.FragmentBecomeVerifiedMemberLayerBinding
import app.di3.InjectorHolder
import digitalid.verification.DigitalIdAction
import digitalid.verification.DigitalIdEvent
import digitalid.verification.DigitalIdUiState
import digitalid.verification.DigitalIdVerificationViewModel
import verifiedmember.DismissEvent
import digitalid.verification.OpenIdSelectionEvent
import eventstate.EventStateListener
import observer.RelationshipTipHelper
import navigation.LayerNavigator
import javax.inject.Inject

class BecomeVerifiedMemberLayerFragment :
    BottomSheetDialogFragment(),
    EventStateListener<DigitalIdUiState, DigitalIdEvent> {

    private lateinit var binding: FragmentBecomeVerifiedMemberLayerBinding

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The viewModels delegate resolves lazily on first access and reads viewModelFactory then, so
     * injection must already have happened by that point.
     */
    val viewModel: DigitalIdVerificationViewModel by viewModels {
        viewModelFactory
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, which is why it is called in
        // onCreate rather than later.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DigitalIdBottomSheetTheme)
        injectDependencies()
    }

    private fun injectDependencies() {
        InjectorHolder.injector.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the dialog puts the returned root into its own window.
        binding = FragmentBecomeVerifiedMemberLayerBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun render(state: DigitalIdUiState) {
        // Nothing to render for this layer
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        markLayerShown()
        observeEvents()
        setupClickListeners()
    }

    private fun observeEvents() {
        val observerHelper = RelationshipTipHelper(this, viewModel)
        observerHelper.observe(viewLifecycleOwner)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // Clearing the flag lets a later showIfNotShown call show a fresh sheet once the user has
        // cancelled this one.
        layerShown = false
    }

    private fun markLayerShown() {
        layerShown = true
        // Seen is sent each time the view is created, including when it is recreated.
        viewModel.onAction(DigitalIdAction.Seen)
    }

    private fun setupClickListeners() {
        binding.primaryButton.setOnClickListener {
            onPrimaryButtonClick()
        }

        binding.secondaryButton.setOnClickListener {
            onSecondaryButtonClick()
        }
    }

    private fun onPrimaryButtonClick() {
        // The primary button asks the ViewModel to start ID selection. The reply comes back as an
        // OpenIdSelectionEvent.
        viewModel.onAction(DigitalIdAction.SelectIdCta)
    }

    private fun onSecondaryButtonClick() {
        // The secondary button sends Initialize rather than a dismiss action. Any closing happens
        // only if a DismissEvent comes back.
        viewModel.onAction(DigitalIdAction.Initialize)
    }

    /**
     * Handle events from the ViewModel.
     * - OpenIdSelectionEvent: Dismiss and show the my matches layer
     * - DismissEvent: Just dismiss the layer
     */
    override fun onEvent(event: DigitalIdEvent) {
        // Any event other than these two is ignored here.
        when (event) {
            is OpenIdSelectionEvent -> {
                // The sheet is dismissed first, and the next layer goes onto the activity's
                // manager so that it does not depend on this sheet.
                dismiss()
                showMyMatches()
            }

            is DismissEvent -> {
                dismiss()
            }
        }
    }

    private fun showMyMatches() {
        // This needs the host to be an AppCompatActivity, because otherwise the cast throws
        // ClassCastException.
        val activity = context as AppCompatActivity
        LayerNavigator.show(activity.supportFragmentManager, "my_matches")
    }

    /**
     * Falls back to adding the fragment through a transaction when showing it normally throws.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        try {
            super.show(manager, tag)
        } catch (ex: Exception) {
            // commitAllowingStateLoss lets the add go through even after the manager has saved its
            // state. The transaction may then be lost if state is restored.
            val transaction = manager.beginTransaction()
            transaction.add(this, tag)
            transaction.commitAllowingStateLoss()
        }
    }

    companion object {
        /**
         * The flag is held at class level, so every instance in the process shares it.
         */
        private var layerShown: Boolean = false

        fun showIfNotShown(fragmentManger: FragmentManager) {
            // A new instance is created on each call but shown only while the flag is false. For
            // example, a second call made before any cancel does nothing visible.
            val layer = BecomeVerifiedMemberLayerFragment()
            if (layerShown.not()) {
                layer.show(fragmentManger, "layer_become_verified_member")
            }
        }
    }
}
