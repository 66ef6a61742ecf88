package gamification.eligibility

import com.zalvara.android.data.preference.IPreferenceHelper

sealed class EligibilityResult

object EligibleResult : EligibilityResult()

object NotEligibleResult : EligibilityResult()

/** A check about one profile, by the member's [contactStatus] with it. */
data class ContactBasedRequest(val contactStatus: String?)

/**
 * Photo gamification: profile photos are blurred while the backend's photo_gamification config asks it for
 * the member, except for profiles the member is connected with.
 */
class GamificationChecker(private val prefs: IPreferenceHelper) {
    fun check(request: ContactBasedRequest? = null): EligibilityResult =
        if (prefs.getProfileLorreDorBlurStatus() && request?.contactStatus?.endsWith("accepted") != true) EligibleResult
        else NotEligibleResult
}
