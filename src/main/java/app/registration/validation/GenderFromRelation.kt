/*
 * Infers gender from the relation, ignoring case: son or brother give MALE, and daughter or sister
 * give FEMALE. Friend or relative fall back to the given gender text, and anything else gives
 * null.
 */
package app.registration.validation

import com.zalvara.kmm.registration.domain.entity.GenderEnum
import mapper.toGenderEnum

fun genderFromRelation(relation: String?, gender: String?): GenderEnum? {
    return when (relation?.lowercase()) {
        "son", "brother" -> GenderEnum.MALE
        "daughter", "sister" -> GenderEnum.FEMALE
        "friend", "relative" -> gender.toGenderEnum()
        else -> null
    }
}
