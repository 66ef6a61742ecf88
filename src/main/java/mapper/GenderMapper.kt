package mapper

import com.zalvara.kmm.registration.domain.entity.GenderEnum

/** "male"/"female" in any case; anything else has no gender. */
fun String?.toGenderEnum(): GenderEnum? = GenderEnum.values().firstOrNull { it.name.equals(this, ignoreCase = true) }
