/*
 * Starts the main screen's background work. The auth check runs on the calling thread, and then a
 * coroutine on the network IO dispatcher, cancelled with the activity's lifecycle, fetches config.
 */
package com.zalvara.android.ui.main

import androidx.lifecycle.lifecycleScope
import com.zalvara.android.utils.AppCoroutineDispatchers
import kotlinx.coroutines.launch

class MainActivityStarter(private val appCoroutineDispatchers: AppCoroutineDispatchers) {

    fun launchOnNetworkIO(activity: MainActivity) {
        activity.authRepository.ensureAuthLive()
        activity.lifecycleScope.launch(appCoroutineDispatchers.networkIO) {
            activity.profileLorreDorRepository.fetchConfig()
        }
    }
}
