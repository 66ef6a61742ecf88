/*
 * Shows a declined-member message for a DeclinedMemberViewState in a freshly inflated message
 * layout.
 */
package app.relationship

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.MessageBinding
import app.carousel.state.DeclinedMemberViewState
import com.patelshaadi.android.R
import com.zalvara.android.data.preference.PreferenceManager
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase

class DeclinedMemberBinder : RelationshipSceneBase.SceneFinder<DeclinedMemberViewState> {

	override fun find(
		context: Context,
		viewState: DeclinedMemberViewState,
		sceneRoot: ViewGroup
	): ViewDataBinding {
		val binding = MessageBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
		// The carousel_cta_event_member_declined string is formatted with the partner wording that
		// PreferenceManager.getHimHerPartner returns for this context, so the message depends on
		// preferences rather than on the view state.
		binding.setMessage(context.getString(R.string.carousel_cta_event_member_declined, PreferenceManager.getHimHerPartner(context)))
		return binding
	}
}
