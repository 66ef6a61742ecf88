package events

sealed class RegistrationEvent {
    /** The server continues the registration on the web page at [url], with its [cookies]. */
    data class Redirect(val url: String, val cookies: Map<String, String>) : RegistrationEvent()
}
