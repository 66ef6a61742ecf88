package com.zalvara.android.data.interceptor

class LogoutInterceptor {
    companion object {
        /** Answer codes that mean the session is no longer valid. */
        val codeForLogout = setOf(401, 403)
    }
}
