/*
 * Handles splash tracking by logging the event's name under the Tracking tag, and does nothing
 * else.
 */
package splash

import androidx.lifecycle.ViewModel
import com.zalvara.android.tracking.LoginFromHomescreenEvent
import timber.log.Timber

class AchievementSplashViewModelImpl : ViewModel(), AchievementSplashViewModel {

    override fun trackEvent(event: LoginFromHomescreenEvent) {
        Timber.tag("Tracking").i("splash %s", event.name)
    }
}
