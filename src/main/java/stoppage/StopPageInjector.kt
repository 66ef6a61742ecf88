/*
 * Injection contract with one method per stoppage screen, covering two photo-upload fragments and
 * three activities; each method receives the screen instance itself.
 */
package stoppage

import com.zalvara.android.ui.stoppage.PhotoUploadStoppageBCaseFragment
import com.zalvara.android.ui.stoppage.PhotoUploadStoppageFragment
import com.zalvara.android.ui.stoppage.StopPageActivity
import com.zalvara.android.ui.stoppage.number_verification.NumberVerificationStoppageActivity
import com.zalvara.android.ui.stoppage.power_optimize.PowerOptimizeLayerActivity

interface StopPageInjector {
    fun injectPhotoUploadFragment(fragment: PhotoUploadStoppageFragment)
    /**
     * The B-case fragment gets its own entry, typed to its class.
     */
    fun injectPhotoUploadBCaseFragment(fragment: PhotoUploadStoppageBCaseFragment)
    fun injectNumberVerification(activity: NumberVerificationStoppageActivity)
    fun injectPowerOptimize(activity: PowerOptimizeLayerActivity)
    fun injectStopPage(activity: StopPageActivity)
}
