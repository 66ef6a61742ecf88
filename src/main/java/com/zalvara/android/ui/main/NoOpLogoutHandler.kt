/*
 * A LogoutHandler whose logout does nothing.
 */
package com.zalvara.android.ui.main

import logout.LogoutHandler

class NoOpLogoutHandler : LogoutHandler {
    override fun logout() {
        // Intentionally empty
    }
}
