/*
 * Builds the member-blocked scene from the shared carousel event layout. Its call-to-action text
 * is formatted from a string resource, not taken verbatim.
 */
package app.carousel.factory

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.CarouselEventBinding
import app.carousel.state.BlockedMemberState
import com.patelshaadi.android.R
import com.zalvara.android.data.preference.PreferenceManager
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase

class MemberBlockedFactory(partnerDNA: Boolean) : RelationshipSceneBase.SceneFinder<BlockedMemberState> {

    override fun find(
        context: Context,
        viewState: BlockedMemberState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {

        val inflater = LayoutInflater.from(context)
        val binding = CarouselEventBinding.inflate(
            inflater, sceneRoot, false
        )
        // The value PreferenceManager.getHimHerPartner returns for this context fills the string's
        // format argument, so the text shown changes with that preference. The layout itself stays
        // the same.
        binding.ctaText =
            context.getString(
                R.string.carousel_event_member_blocked,
                PreferenceManager.getHimHerPartner(context)
            )
        return binding
    }
}
