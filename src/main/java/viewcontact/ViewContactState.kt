package viewcontact

import com.zalvara.android.data.network.models.ViewContactSOA.Status.MessageShortCodes
import com.zalvara.android.model.view_contact.ViewContactUseCase.ContactInformation
import com.zalvara.android.model.view_contact.ViewContactUseCase.GeneralInformation

/** Where fetching a profile's contact stands. */
sealed class ViewContactState

object Loading : ViewContactState()

/** The backend could not be reached. */
object Failed : ViewContactState()

/** The backend refused the contact, saying why. */
data class ErrorState(val messageShortCode: MessageShortCodes) : ViewContactState()

data class Success(val contactInformation: ContactInformation, val generalInformation: GeneralInformation) : ViewContactState()
