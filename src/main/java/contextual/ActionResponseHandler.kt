package contextual

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.model.relationship.ACTIONS
import com.zalvara.android.model.relationship.ActionResponse
import contextualphoto.ContextualPhotoLauncher

/** What follows a relationship action's answer: after a connect goes through, a member without a photo is asked to add one. */
object ActionResponseHandler {
    fun handle(
        actionResponse: Resource<ActionResponse>,
        manager: FragmentManager,
        owner: LifecycleOwner,
        contextualPhotoLauncher: ContextualPhotoLauncher,
        event: String
    ) {
        val response = actionResponse.data
        if (actionResponse.status == Status.SUCCESS && response?.actions == ACTIONS.CONNECT) {
            contextualPhotoLauncher.launch(response.profileId, manager, owner, event)
        }
    }
}
