/*
 * fetchContact records the profile id and returns a LiveData that first emits Loading, then loads
 * the profile, then mirrors the repository's contact resource mapped through stateOf. stateOf is
 * where the shared flags get set: a success marks the contact loaded, which enables text messages,
 * and a refusal stores the error that getErrorMapping later falls back on. Both sends run on the
 * network executor, so they leave the main thread and report no result back to the dialog.
 */
package viewcontact

import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.data.Dao.ErrorLabelMapping
import com.zalvara.android.data.network.models.ViewContactSOA.Status.MessageShortCodes
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.data.preference.memberLogin
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.model.relationship.MetaKey
import com.zalvara.android.model.view_contact.ViewContactUseCase.ContactInformation
import com.zalvara.android.model.view_contact.ViewContactUseCase.ContactInformation.VisibilityType
import com.zalvara.android.model.view_contact.ViewContactUseCase.GeneralInformation
import com.zalvara.android.ui.profile.detail.data.ContactDetails
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.ui.profile.detail.data.Profile
import executors.AppExecutors
import profile.detail.ProfileDetailRepo
import profile.repository.ProfileRepository

/**
 * Fetches a profile's contact for the view-contact dialog, and sends what the dialog asks for: a request that the
 * member verify the number (once per dialog) and text messages.
 */
class ViewContactViewModel(
    private val repo: ProfileDetailRepo,
    private val api: ProfileRepository,
    private val prefs: IPreferenceHelper,
    private val executors: AppExecutors
) : ViewModel() {

    /**
     * Set by fetchContact and read by success and sendVerificationRequest; it stays empty until a
     * fetch starts.
     */
    private var profileId = ""
    /**
     * The last refusal, kept so getErrorMapping can show the backend's header and message when the
     * app has no label for the code.
     */
    private var error: Resource.Error? = null
    /**
     * Set on the first success and never cleared, so text messaging stays enabled through any
     * later states.
     */
    private var loaded = false
    /**
     * Once set, isRetryAllowed returns false for the rest of this view model's life.
     */
    private var verificationRequested = false

    @Suppress("UNUSED_PARAMETER")
    fun fetchContact(profileId: String, metaKey: MetaKey, flyItem: Boolean): LiveData<ViewContactState> {
        this.profileId = profileId
        return liveData {
            emit(Loading)
            // The profile is fetched once before contact updates start, so every later state is
            // built against this one snapshot.
            val profile = repo.fetchProfile(profileId)
            // emitSource replaces the initial Loading with the contact stream.
            // distinctUntilChanged then drops repeats, such as a LOADING from the repository right
            // after the Loading already emitted.
            emitSource(repo.getContactDetails(profileId).map { stateOf(it, profile) })
        }.distinctUntilChanged()
    }

    private fun stateOf(resource: Resource<ContactDetails>, profile: Profile?): ViewContactState = when (resource.status) {
        Status.LOADING -> Loading
        // data is asserted non-null for SUCCESS, so a successful resource without data throws
        // here.
        Status.SUCCESS -> success(resource.data!!, profile).also { loaded = true }
        Status.UNSUCCESSFUL -> {
            // When the resource has no error model, one is built from its message.
            error = resource.errorModel ?: Resource.Error(null, resource.message)
            // A missing shortcode, or one matching no enum name, falls back to
            // CONTACT_DETAIL_UNAVAILABLE.
            ErrorState(MessageShortCodes.values().firstOrNull { it.name == error?.message_shortcode } ?: MessageShortCodes.CONTACT_DETAIL_UNAVAILABLE)
        }
        else -> Failed
    }

    private fun success(details: ContactDetails, profile: Profile?): Success {
        val name = details.name.orEmpty()
        val greeting = "Hi $name, I saw your profile & would like to talk"
        // A present mobile number makes the contact VISIBLE, an absent one VISIBLE_ON_ACCEPT. The
        // flag after the greeting is true unless the profile says it can communicate, so a null
        // profile gives true. Gender defaults to MALE.
        return Success(
            ContactInformation(if (details.mobile != null) VisibilityType.VISIBLE else VisibilityType.VISIBLE_ON_ACCEPT,
                details.mobile.orEmpty(), details.phone.orEmpty(), ObservableField(greeting), greeting,
                profile?.relationshipActions?.canCommunicate != true, profile?.account?.membershipTag.orEmpty(),
                profile?.basic?.genderEnum ?: GenderEnum.MALE),
            GeneralInformation(name, details.email.orEmpty(), "", "", profileId)
        )
    }

    /** The app's label for [code], else the header and message the backend refused with. */
    fun getErrorMapping(code: MessageShortCodes): LiveData<ErrorLabelMapping> =
        MutableLiveData(repo.getError(code.name) ?: ErrorLabelMapping(error?.header, error?.message))

    /**
     * True until sendVerificationRequest runs, so verification can be asked for only once per view
     * model.
     */
    fun isRetryAllowed() = !verificationRequested

    /**
     * False until a contact has loaded successfully.
     */
    fun isTextMessageEnabled() = loaded

    fun sendVerificationRequest() {
        // The flag is set before the request is queued, so the retry check turns false even if the
        // call fails.
        verificationRequested = true
        executors.networkIO().execute { api.requestContactVerification(prefs.memberLogin, profileId) }
    }

    /**
     * Uses the profileId passed in, not the one stored by fetchContact.
     */
    fun sendTextMessage(text: String, profileId: String) {
        executors.networkIO().execute { api.sendContactText(prefs.memberLogin, profileId, text) }
    }
}
