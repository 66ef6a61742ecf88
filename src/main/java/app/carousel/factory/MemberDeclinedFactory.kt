/*
 * Builds the member-declined scene from the shared carousel event layout, with call-to-action text
 * that is formatted rather than fixed.
 */
package app.carousel.factory

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.CarouselEventBinding
import app.carousel.state.DeclinedMemberViewState
import com.patelshaadi.android.R
import com.zalvara.android.data.preference.PreferenceManager
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase

class MemberDeclinedFactory(partnerDNA: Boolean) : RelationshipSceneBase.SceneFinder<DeclinedMemberViewState> {

    override fun find(
        context: Context,
        viewState: DeclinedMemberViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {

        val binding = CarouselEventBinding.inflate(
            LayoutInflater.from(context),
            sceneRoot,
            false
        )
        // The result of PreferenceManager.getHimHerPartner for this context is passed as the
        // string's format argument. The message therefore depends on that stored preference each
        // time find runs.
        binding.ctaText =
            context.getString(
                R.string.carousel_cta_event_member_declined,
                PreferenceManager.getHimHerPartner(context))
        return binding
    }

}
