/*
 * Adds read-only properties to IPreferenceHelper that reshape its stored member data.
 */
package com.zalvara.android.data.preference

import com.zalvara.android.ui.profile.detail.data.GenderEnum

val IPreferenceHelper.memberLogin: String
    get() = memberId

val IPreferenceHelper.gender: GenderEnum
    get() = GenderEnum.getEnum(memberInfo.gender)
