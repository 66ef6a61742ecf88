package com.zalvara.android.ui.profile.detail.data

/** A member's gender, from the profile's "gender" value or its isMale flag. */
enum class GenderEnum {
    MALE,
    FEMALE;

    companion object {
        @JvmStatic
        fun getEnum(gender: String?): GenderEnum = if (gender.equals("female", ignoreCase = true)) FEMALE else MALE

        @JvmStatic
        fun getEnum(isMale: Boolean): GenderEnum = if (isMale) MALE else FEMALE
    }
}
