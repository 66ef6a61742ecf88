package facebook

/** The Facebook photo import's side of the app. */
class FacebookHelper {
    interface ResponseListener {
        fun onFacebookResponse()
    }
}
