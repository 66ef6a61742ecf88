/*
 * Builds the member-hidden scene by inflating the shared carousel event layout and setting a fixed
 * call-to-action text.
 */
package app.carousel.factory

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.CarouselEventBinding
import app.carousel.state.BasicViewState2 as HiddenMemberViewState
import com.patelshaadi.android.R
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase

/**
 * HiddenMemberViewState is an import alias for BasicViewState2, so this finder is registered
 * against that type.
 */
class MemberHiddenFactory: RelationshipSceneBase.SceneFinder<HiddenMemberViewState> {

    override fun find(
        context: Context,
        viewState: HiddenMemberViewState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {

        val binding = CarouselEventBinding.inflate(
            LayoutInflater.from(context),
            sceneRoot,
            false
        )
        binding.ctaText = context.getString(
            R.string.carousel_event_member_hidden
        )
        return binding
    }

}
