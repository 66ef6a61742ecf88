/*
 * Supplies the blocked-member scene by inflating BlockedCtaBinding without attaching it to
 * sceneRoot; this code neither reads the state nor sets any click handling.
 */
package app.relationship

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.BlockedCtaBinding
import app.carousel.state.BlockedMemberState
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase

class BlockedMemberBinder : RelationshipSceneBase.SceneFinder<BlockedMemberState> {

	override fun find(
		context: Context,
		viewState: BlockedMemberState,
		sceneRoot: ViewGroup
	): ViewDataBinding =
		BlockedCtaBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
}
