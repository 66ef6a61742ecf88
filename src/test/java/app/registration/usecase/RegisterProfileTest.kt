/*
 * Runs the profile-registration use case from the app injector against a backend that a JUnit rule
 * installs. A shared form and a complete details record are changed per test with copy. The
 * register helper wraps the suspend call in runBlocking so each test stays synchronous. One test
 * checks that incomplete input fails locally before any request. The other checks that both the
 * email check and registration pass on the backend's answer for an address that is already
 * registered.
 */
package app.registration.usecase

import app.di3.InjectorHolder
import com.zalvara.android.StandInBackendRule
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket
import com.zalvara.kmm.registration.domain.usecase.register_profile.SignupType
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RegisterProfileTest {

    @get:Rule
    val backendRule = StandInBackendRule()

    private val form = RegisterProfileUseCase.Form(null, "device", ExperimentBucket.A, "session",
        "https://www.registration.example/", "NA", "android_reg_redesign", SignupType.EMAIL, "")

    private val details = RegistrationProfileDetails("self", "Meera", "Nair", "female", "Hindu", "Malayalam",
        "meera.n@example.com", "05", "08", "1996", "India")

    /**
     * The form defaults to the shared one, so passing null is how a test reaches the missing-form
     * path.
     */
    private fun register(details: RegistrationProfileDetails, form: RegisterProfileUseCase.Form? = this.form) = runBlocking {
        InjectorHolder.injector.registerProfileUseCase(RegisterProfileUseCase.Params(details, form))
    }

    @Test
    fun incompleteDetailsAreRefusedBeforeAnyCall() {
        val incomplete = RegisterProfileUseCase.Failure("Incomplete Details")
        // A whitespace-only religion counts as incomplete, the same as a missing form.
        assertEquals(incomplete, register(details.copy(religion = " ")))
        assertEquals(incomplete, register(details, form = null))
        // A request count of zero shows that both refusals were decided before any network call.
        assertEquals(0, backendRule.backend.requestCount)
    }

    @Test
    fun registeredEmailGetsTheServersMessage() = runBlocking {
        val useCase = InjectorHolder.injector.registerProfileUseCase
        // emailIsAvailable returns a message key for a taken address and null for a free one, so
        // the null below means available.
        assertEquals("email_already_registered", useCase.emailIsAvailable("asha.k@example.com"))
        assertNull(useCase.emailIsAvailable("meera.n@example.com"))
        assertEquals(RegisterProfileUseCase.Failure("This email ID is already registered"),
            register(details.copy(email = "asha.k@example.com")))
    }
}
