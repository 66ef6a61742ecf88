/*
 * Maps a carousel card's view state to its scene finder: access, basic and connect states each get
 * their own finder. Every other state, including null, is ignored. A fresh finder is built on each
 * change, and it captures stateListener as it is at that moment.
 */
package app.relationship.scene

import android.content.Context
import app.carousel.state.AccessViewState
import app.carousel.state.BasicViewState2
import app.carousel.state.ConnectViewState
import app.carousel.state.CtaViewState
import app.carousel.state.ObviTroViewModel
import com.zalvara.android.feature.matches_stack.presentation.matches_stack_component.fragment.InternalStackCardAction
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase

class RelationshipSceneRouter(
    context: Context,
    relationshipViewModel: ObviTroViewModel,
    private val genderEnum: GenderEnum
): RelationshipSceneBase(context, relationshipViewModel, genderEnum) {

    /**
     * Assign this before states arrive, since finders copy the current value when built; a later
     * change reaches only scenes built afterwards.
     */
    var stateListener: ((InternalStackCardAction) -> Unit)? = null

    override fun onStateChanged(ctaViewState: CtaViewState?) {
        //read the type
        when(ctaViewState) {
            is AccessViewState ->
                go(ctaViewState, AccessSceneFinder(stateListener, genderEnum))

            is BasicViewState2 ->
                go(ctaViewState, PlainSceneFinder())

            is ConnectViewState ->
                go(ctaViewState, StackCardSceneFinder(stateListener))

            else -> {}
        }
    }

}
