/*
 * Maps each of the two sealed request variants to a blur state using the radius, returning null
 * when the checker is not eligible.
 */
package app.request.rules

import blur.BlurState
import gamification.eligibility.ContactBasedRequest
import gamification.eligibility.EligibleResult
import gamification.eligibility.GamificationChecker

class GamificationRule(private val allowProfileLorreDor: GamificationChecker) : RequestRule {
    override fun evaluate(requestDTO: RadiusRequest): BlurState? {
        return when (requestDTO) {

            is IfNotFromReg -> {
                // Blurs only when the parameterless check is eligible and fromReg is false.
                val isBlurRequest = allowProfileLorreDor.check() == EligibleResult && !requestDTO.fromReg
                if (isBlurRequest) BlurState(isBlurRequest, requestDTO.radius) else null
            }

            is ByContactStatus -> {
                // The status is passed unchanged to the checker, null included.
                val isBlurRequest = allowProfileLorreDor.check(ContactBasedRequest(requestDTO.status)) == EligibleResult
                if (isBlurRequest) BlurState(isBlurRequest, requestDTO.radius) else null
            }
        }


    }
}
