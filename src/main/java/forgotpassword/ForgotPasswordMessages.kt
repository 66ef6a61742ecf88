package forgotpassword

/** Fixed messages of the forgot-password screens. */
object ForgotPasswordMessages {

    fun getEmptyInputError(): String = "Enter your Mobile No. or Email ID"

    fun getRequestFailedError(): String = "Unable to process your request. Please try again later."
}
