/*
 * Inflates one of two layouts for an accepted state, chosen by useFirstLayout, binds the state
 * into it, and both stores and returns the binding.
 */
package app.relationship

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import binding.AcceptedEventBinding
import binding.ContactActionBinding
import app.carousel.state.AcceptedViewState
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase.SceneFinder as ViewFactory

class ContactActionBinder(
    private val useFirstLayout: Boolean,
    val isMale: Boolean,
) : ViewFactory<AcceptedViewState> {

    /**
     * Reassigned on every find call, so it holds only the latest layout; reading it before the
     * first call throws.
     */
    lateinit var binding: ViewDataBinding

    override fun find(
        context: Context,
        viewState: AcceptedViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        if (useFirstLayout) {
            binding = AcceptedEventBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                bindLabels(viewState)
                bindMessage(viewState)
                bindActions(viewState)
            }
        } else {
            // The second layout sets the direct-contact label from isMale before binding header,
            // photos, actions and labels.
            binding = ContactActionBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
                setContactLabel(getContactDirectlyLabel(context, isMale))
                bindHeader(viewState)
                bindPhotos(viewState)
                bindActions(viewState)
                bindLabels(viewState)
            }
        }
        return binding
    }
}
