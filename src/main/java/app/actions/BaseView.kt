package app.actions

/** Takes the actions a screen's views dispatch by name. */
interface BaseView {
    fun dispatchAction(actionType: String, options: MutableMap<String, String>?, isActionEventRequired: Boolean, viewText: String)

    fun performAction(actionType: String)
}
