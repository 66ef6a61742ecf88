package app.carousel.state

/** A state whose card offers the profile's contact details. */
interface ContactAwareState {
    fun viewContact()
}
