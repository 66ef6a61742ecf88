package messages

/** Fixed messages of the login screen. */
object LoginMessages {

    fun emptyUsernameError(): String = "Enter Mobile No. / Email ID"
}
