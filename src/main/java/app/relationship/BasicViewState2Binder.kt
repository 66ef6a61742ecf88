/*
 * Shows the hidden-member message for a BasicViewState2 in a freshly inflated message layout; the
 * state's contents are never read.
 */
package app.relationship

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.MessageBinding
import app.carousel.state.BasicViewState2
import com.patelshaadi.android.R
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase

class BasicViewState2Binder : RelationshipSceneBase.SceneFinder<BasicViewState2> {

	override fun find(
		context: Context,
		viewState: BasicViewState2,
		sceneRoot: ViewGroup
	): ViewDataBinding {
		val binding = MessageBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
		// The text comes from the carousel_event_member_hidden resource, so it follows the device
		// locale and needs no data from the state.
		binding.setMessage(context.getString(R.string.carousel_event_member_hidden))
		return binding
	}
}
