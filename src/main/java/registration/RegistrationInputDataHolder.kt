package registration

import app.registration.usecase.RegisterProfileUseCase
import app.registration.usecase.RegistrationProfileDetails

/** What the registration pages have collected so far, and the form they are filled in. */
class RegistrationInputDataHolder {
    var profileDetails = RegistrationProfileDetails()
        private set
    private var form: RegisterProfileUseCase.Form? = null

    fun setProfileDetails(details: RegistrationProfileDetails) {
        profileDetails = details
    }

    fun update(change: RegistrationProfileDetails.() -> RegistrationProfileDetails) {
        profileDetails = profileDetails.change()
    }

    fun submitForm(form: RegisterProfileUseCase.Form) {
        this.form = form
    }

    fun params() = RegisterProfileUseCase.Params(profileDetails, form)
}
