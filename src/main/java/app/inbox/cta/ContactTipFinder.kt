/*
 * Inflates the captioned contact view for a sent-connection confirmation. The caption is a
 * gendered resource string followed by ", ". The contact animation starts only when direct contact
 * is enabled.
 */
package app.inbox.cta

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.patelshaadi.android.R
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase.SceneFinder
import app.carousel.state.ConnectSendConfirmState
import foc.FocUseCase

class ContactTipFinder(
    private val isFemale: Boolean,
    focUsecase: FocUseCase,
    private val isDirectContact: Boolean
) : SceneFinder<ConnectSendConfirmState> {

    override fun find(
        context: Context,
        viewState: ConnectSendConfirmState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        return inflateCaptionedContactView(context, sceneRoot, contactText(context), viewState).also {
            if (isContactEnabled()) it.animateContactCtas()
        }
    }

    private fun contactText(context: Context): String {
        val resId = if (isFemale) R.string.to_contact_her_directly else R.string.to_contact_him_directly
        return context.getString(resId) + ", "
    }

    /**
     * Returns the `isDirectContact` flag fixed at construction, which `find` uses to decide
     * whether to animate.
     */
    fun isContactEnabled(): Boolean {
        return isDirectContact
    }
}
