/*
 * Inflates the blocked-member card for a BlockedMemberState, passing the state in as
 * membershipState along with the gender flag fixed at construction.
 */
package com.zalvara.android.ui.relationship.views

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.MaleBlockedBinding
import app.carousel.state.BlockedMemberState
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase.SceneFinder as ViewFactory

class MaleViewFinder(val isMale: Boolean) : ViewFactory<BlockedMemberState> {

    override fun find(
        context: Context,
        viewState: BlockedMemberState,
        sceneRoot: ViewGroup
    ): ViewDataBinding {
        return MaleBlockedBinding.inflate(
            LayoutInflater.from(context),
            sceneRoot,
            false
        ).apply {
            membershipState = viewState
            // The qualified this is needed because the binding declares its own isMale variable,
            // which shadows the constructor property inside apply.
            isMale = this@MaleViewFinder.isMale
        }
    }
}
