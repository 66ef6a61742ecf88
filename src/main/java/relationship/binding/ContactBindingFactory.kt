/*
 * Picks and fills the contact layout for an accepted conversation. FREE_ACCESS gets the free
 * layout with view state, CTA and reminder bound. Every other access type gets the default layout
 * with view state, contact, membership, CTA and a visibility flag bound.
 */
package relationship.binding

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.ContactDefaultBinding
import app.binding.ContactFreeBinding
import app.carousel.state.AcceptedConversationViewState
import com.zalvara.android.ui.relationship.AccessType
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase

class ContactBindingFactory(
    private val contactVisible: Boolean
) : RelationshipSceneBase.SceneFinder<AcceptedConversationViewState> {
    /**
     * Each call inflates a fresh binding that is not attached to sceneRoot.
     */
    override fun find(context: Context, viewState: AcceptedConversationViewState, sceneRoot: ViewGroup): ViewDataBinding {
        return when (viewState.accessType) {
            AccessType.FREE_ACCESS -> {
                ContactFreeBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
                    .apply {
                        bindViewState(viewState)
                        bindCta(viewState)
                        bindReminder(viewState)
                    }
            }
            else -> {
                ContactDefaultBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
                    .apply {
                        bindViewState(viewState)
                        bindContact(viewState)
                        bindMembership(viewState)
                        bindCta(viewState)
                        // contactVisible is fixed per factory instance, so every default-layout
                        // binding it builds gets the same value; the free layout never receives
                        // it.
                        bindContactVisible(contactVisible)
                    }
            }
        }
    }
}
