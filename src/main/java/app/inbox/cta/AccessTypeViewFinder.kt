/*
 * Chooses and inflates the contact CTA card for an accepted chat based on its access type. Free
 * access gets the plain contact card from inflateContactCard. Every other access type gets the
 * captioned contact view, whose caption is a him or her "contact directly" string chosen by
 * forHerContact. The binding is kept in the binding field, and when animateCtas is set the reveal
 * animation for that card type is started on it.
 */
package app.inbox.cta

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.patelshaadi.android.R
import com.zalvara.android.ui.relationship.AccessType
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase
import app.carousel.state.AcceptedChatViewState
import app.binding.ContactTipBinding
import app.binding.TooltipBinding

class AccessTypeViewFinder(
    private val animateCtas: Boolean,
    private val forHerContact: Boolean
) : RelationshipSceneBase.SceneFinder<AcceptedChatViewState> {

    /**
     * Lateinit, so it is written only by find and must not be read before find runs.
     */
    lateinit var binding: ViewDataBinding

    private fun buildDirectContactText(context: Context): String {
        return buildString {
            append(
                context.getString(
                    if (forHerContact) R.string.to_contact_her_directly else R.string.to_contact_him_directly
                )
            )
            // The caption ends with ", " appended after the chosen string.
            append(", ")
        }
    }

    private fun applyCtaAnimations() {
        // Each branch of find returns a different binding class, so at most one of these two
        // checks matches.
        if (binding is ContactTipBinding) {
            (binding as ContactTipBinding).animateContactCtas()
        }
        if(binding is TooltipBinding){
            (binding as TooltipBinding).animateContactCtasCompact()
        }
    }

    override fun find(
        context: Context,
        viewState: AcceptedChatViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        binding = when (viewState.accessType) {
            AccessType.FREE_ACCESS -> inflateContactCard(context, sceneRoot, viewState)
            else -> {
                val contactText = buildDirectContactText(context)
                inflateCaptionedContactView(context, sceneRoot, contactText, viewState)
            }
        }

        if (animateCtas) {
            applyCtaAnimations()
        }

        return binding
    }
}
