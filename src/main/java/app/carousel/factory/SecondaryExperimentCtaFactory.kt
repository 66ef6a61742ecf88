package app.carousel.factory

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.ExperimentCtaBinding
import app.carousel.state.ConnectSendConfirmState
import com.patelshaadi.android.R
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase

/**
 * Builds the secondary experiment call-to-action scene for a connect-send-confirm state, using the
 * same two-bucket rules as the primary factory but with isPrimary set to false. find binds the
 * state, then either calls bindCta to choose view-contact or chat and attach the matching click
 * handler, or sets only the write-message label. The handlers forward clicks straight to the
 * state's viewContact or openChat.
 */
class SecondaryExperimentCtaFactory
    (
    private val whatsappExperiment: ExperimentBucket,
    private val viewContactOnCarouselExperiment: ExperimentBucket
) : RelationshipSceneBase.SceneFinder<ConnectSendConfirmState> {

    /**
     * Bind CTA logic based on experiment
     */
    private fun ExperimentCtaBinding.bindCta(viewState: ConnectSendConfirmState) {
        // Bucket B is the only one that selects view contact. Any other value, including a bucket
        // added later, lands on chat.
        if (viewContactOnCarouselExperiment == ExperimentBucket.B) {
            ctaLabel.setText(R.string.cta_event_view_contact)
            ctaButton.setOnClickListener { onViewContactClicked(viewState, it) }
        } else {
            ctaLabel.setText(R.string.zalvara_chat)
            ctaButton.setOnClickListener { onChatClicked(viewState, it) }
        }
    }

    /**
     * Delegates the View Contact click to the view state.
     */
    private fun onViewContactClicked(viewState: ConnectSendConfirmState, view: View) {
        // The clicked view is ignored; only the state is used.
        viewState.viewContact()
    }

    /**
     * Delegates the Chat click to the view state.
     */
    private fun onChatClicked(viewState: ConnectSendConfirmState, view: View?) {
        viewState.openChat()
    }

    override fun find(
        context: Context,
        viewState: ConnectSendConfirmState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {

        val inflater = LayoutInflater.from(context)
        val binding = ExperimentCtaBinding.inflate(inflater, sceneRoot, false)
        // The state is bound before the branch, so the layout sees it whichever label is chosen.
        binding.viewState = viewState
        // False separates this scene from the primary variant, which shares the same layout.
        binding.isPrimary = false

        // Example: whatsapp B and view-contact B gives the view-contact label and handler.
        // Whatsapp B and another view-contact bucket gives chat. A non-B whatsapp bucket gives the
        // write-message label and attaches no listener here.
        if (whatsappExperiment == ExperimentBucket.B) {
            binding.bindCta(viewState)
        } else {
            binding.ctaLabel.setText(R.string.cta_event_write_message)
        }
        return binding
    }

}
