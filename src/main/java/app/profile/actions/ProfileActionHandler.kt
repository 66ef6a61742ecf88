package app.profile.actions

import com.zalvara.android.data.retrofitwrapper.Resource

/** Handles a profile page's actions with their parameters, and the outcome of a relationship action. */
interface ProfileActionHandler {
    fun handleAction(actionType: String, map: Map<String, String>?, showUpgrade: Boolean, viewText: String)

    fun onResourceUpdated(state: Resource<*>, suppressConnect: Boolean)
}
