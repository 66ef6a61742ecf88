/*
 * Exposes a session's settings and bundle; either may be null, so callers must check.
 */
package app.session

import android.os.Bundle
import settings.SessionSettings

interface SessionData {

    fun getSettings(): SessionSettings?

    fun getBundle(): Bundle?

}
