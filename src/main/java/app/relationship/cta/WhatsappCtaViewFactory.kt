/*
 * Builds an inactive button-and-status view for a connect-send confirmation state. Two experiment
 * buckets decide what the call-to-action does. With the first in bucket B, the button gets a
 * clickable action, either chat or view contact, chosen by the second bucket. Otherwise it only
 * shows the write-message label, and no click listener is set in this class.
 */
package app.relationship.cta

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.ButtonStatusBinding
import app.carousel.state.ConnectSendConfirmState
import com.patelshaadi.android.R
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase

class WhatsappCtaViewFactory(
    val whatsappExperiment: ExperimentBucket,
    private val viewContactOnCarouselExperiment: ExperimentBucket
) : RelationshipSceneBase.SceneFinder<ConnectSendConfirmState> {

    override fun find(
        context: Context,
        viewState: ConnectSendConfirmState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        val inflater = LayoutInflater.from(context)
        val binding = ButtonStatusBinding.inflate(
            inflater,
            sceneRoot,
            false
        )

        binding.viewState = viewState
        // Unlike the chat and accepted-state factories, this one marks the binding inactive.
        binding.active = false

        // For example, B and B gives view contact calling viewContact. B with any other second
        // bucket gives chat calling openChat. Any non-B first bucket gives the write-message text
        // only.
        if (whatsappExperiment == ExperimentBucket.B) {
            bindCta(binding, viewState)
        } else{
            binding.cta.setText(R.string.cta_event_write_message)
        }
        return binding
    }

    /**
     * This mirrors the chat factory's choice: only bucket B of the contact experiment selects view
     * contact, and any other value selects chat.
     */
    private fun bindCta(binding: ButtonStatusBinding, viewState: ConnectSendConfirmState) {
        if (viewContactOnCarouselExperiment == ExperimentBucket.B) {
            binding.cta.setText(R.string.cta_event_view_contact)
            binding.cta.setOnClickListener { onViewContactClick(viewState, it) }
        } else {
            binding.cta.setText(R.string.zalvara_chat)
            binding.cta.setOnClickListener { onChatClick(viewState, it) }
        }
    }

    private fun onViewContactClick(viewState: ConnectSendConfirmState, it: View) {
        viewState.viewContact()
    }

    private fun onChatClick(viewState: ConnectSendConfirmState, it: View) {
        viewState.openChat()
    }
}
