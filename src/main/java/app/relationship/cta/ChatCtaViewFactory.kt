/*
 * Builds an active button-and-status view for a membership state. It then sets the call-to-action
 * label and click handler in code. An experiment bucket chosen at construction decides whether the
 * button offers view contact or chat. Each handler forwards the click to the same view state that
 * find received.
 */
package app.relationship.cta

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.ButtonStatusBinding
import app.carousel.state.MembershipViewState
import com.patelshaadi.android.R
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase

class ChatCtaViewFactory(gamificationV2Experiment: Boolean, private val viewContactOnCarouselExperiment: ExperimentBucket) :
    RelationshipSceneBase.SceneFinder<MembershipViewState> {

    override fun find(
        context: Context,
        viewState: MembershipViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        val inflater = LayoutInflater.from(context)
        val binding = ButtonStatusBinding.inflate(
            inflater,
            sceneRoot,
            false
        )

        binding.viewState = viewState
        binding.active = true

        // The label and listener are set directly on the cta view after the binding variables are
        // assigned, so they are in place before the binding is returned.
        bindCta(binding, viewState)
        return binding
    }

    /**
     * Only bucket B leads to view contact; any other bucket value falls back to chat. For example,
     * B shows the view-contact text and calls viewContact, while any other bucket shows chat and
     * calls openChat.
     */
    private fun bindCta(binding: ButtonStatusBinding, viewState: MembershipViewState) {
        if (viewContactOnCarouselExperiment == ExperimentBucket.B) {
            binding.cta.setText(R.string.cta_event_view_contact)
            binding.cta.setOnClickListener { onViewContactClick(viewState, it) }
        } else {
            binding.cta.setText(R.string.zalvara_chat)
            // Each listener captures the viewState passed to find, so a tap calls back into that
            // specific state object.
            binding.cta.setOnClickListener { onChatClick(viewState, it) }
        }
    }

    private fun onViewContactClick(viewState: MembershipViewState, it: View) {
        viewState.viewContact()
    }

    private fun onChatClick(viewState: MembershipViewState, it: View) {
        viewState.openChat()
    }
}
