package app.profile.actions

import com.zalvara.android.data.retrofitwrapper.Resource

/** Takes what a profile page's views report: a named action, an event to track, an action's outcome. */
interface BaseView {
    fun onAction(actionType: String)

    fun onEvent(eventType: String)

    fun onStateChanged(state: Resource<*>)
}
