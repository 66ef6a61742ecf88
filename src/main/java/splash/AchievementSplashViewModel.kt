/*
 * Lets the splash screen report a login-from-homescreen tracking event.
 */
package splash

import com.zalvara.android.tracking.LoginFromHomescreenEvent

interface AchievementSplashViewModel {
    fun trackEvent(event: LoginFromHomescreenEvent)
}
