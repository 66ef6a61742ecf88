/*
 * Picks one of two membership layouts for a MembershipViewState. The vip membership gets the VIP
 * binding, and any other value gets the standard one. Both bindings receive the same view state
 * and male flag. The result comes back unattached, typed as ViewDataBinding, for the scene base to
 * show.
 */
package relationship.scene

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.binding.StandardMembershipBinding
import app.binding.VipMembershipBinding
import app.carousel.state.MembershipViewState
import com.zalvara.android.model.relationship.GlobalMembership
import com.zalvara.android.ui.relationship.views.RelationshipSceneBase

class MembershipViewFactory(private val male : Boolean, malePaAllow: Boolean) : RelationshipSceneBase.SceneFinder<MembershipViewState> {
    override fun find(context: Context, viewState: MembershipViewState, sceneRoot: ViewGroup): ViewDataBinding {
        // we need to inflate different binding based on the premium type.
        val binding : ViewDataBinding
        // Only an exact match with GlobalMembership.vip selects the VIP layout. Every other
        // membership value falls through to the standard layout.
        if (viewState.membership == GlobalMembership.vip){
            binding = VipMembershipBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
            binding.viewState = viewState
            binding.male = male
        }
        else{
            binding = StandardMembershipBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
            binding.viewState = viewState
            binding.male = male
        }

        return binding
    }
}
