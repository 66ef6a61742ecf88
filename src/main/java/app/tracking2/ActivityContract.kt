package app.tracking2

/** What a screen sets up after injection, and how it reports an error. */
interface ActivityContract {
    fun setUp()
    fun showErrorMessage(messageResId: Int)
}
