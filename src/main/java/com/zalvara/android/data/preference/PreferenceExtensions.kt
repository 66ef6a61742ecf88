package com.zalvara.android.data.preference

val IPreferenceHelper.memberLogin: String
    get() = memberInfo.memberLogin
