/*
 * Builds the contact call-to-action card for an accepted profile. `find` inflates a layout chosen
 * by the access type and stores it in `binding`. When `hasTooltip` is set, it then starts the
 * contact animation that matches the inflated binding's type. The gendered caption is used only
 * for access types other than free access.
 */
package app.inbox.cta

import android.content.Context
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.patelshaadi.android.R
import com.zalvara.android.ui.relationship.AccessType
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase.SceneFinder
import app.carousel.state.ProfileAcceptedViewState as AcceptedViewState
import app.binding.ContactTipBinding
import app.binding.TooltipBinding

class AccessTypeCardFinder(
    private val hasTooltip: Boolean,
    private val isFemale: Boolean
) :
    SceneFinder<AcceptedViewState> {

    override fun find(
        context: Context,
        viewState: AcceptedViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        // Only FREE_ACCESS gets the plain contact card. Every other access type, DEFAULT included,
        // gets the captioned view.
        binding = when (viewState.accessType) {
            AccessType.FREE_ACCESS -> {
                inflateContactCard(context, sceneRoot, viewState)
            }
            else -> {
                inflateCaptionedContactView(
                    context,
                    sceneRoot,
                    contactText(context),
                    viewState
                )
            }
        }
        // This must run after `binding` is assigned, because `applyTooltips` reads it.
        if (hasTooltip) applyTooltips()
        return binding
    }

    private fun contactText(context: Context): String {
        val resId =
            if (isFemale) R.string.to_contact_her_directly else R.string.to_contact_him_directly
        return context.getString(resId) + ", "
    }

    private fun applyTooltips() {
        // The two type checks are independent, so a binding that is both types gets both
        // animations.
        if (binding is ContactTipBinding) {
            (binding as ContactTipBinding).animateContactCtas()
        }
        when (binding) {
            is TooltipBinding -> {
                (binding as TooltipBinding).animateContactCtasCompact()
            }
        }
    }

    /**
     * Each `find` call overwrites this. Reading it before the first `find` throws, because it is
     * lateinit.
     */
    lateinit var binding: ViewDataBinding
}
