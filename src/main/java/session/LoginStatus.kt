package session

/** Process-wide login flags. */
object LoginStatus {

    private var loginScreenShown = false

    /** Whether the login screen has been shown in this process. */
    val isLoginScreenShown: Boolean
        get() = loginScreenShown

    fun setLoginScreenShown(shown: Boolean) {
        loginScreenShown = shown
    }
}
