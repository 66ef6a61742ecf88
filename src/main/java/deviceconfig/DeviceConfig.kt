package deviceconfig

import android.app.ActivityManager
import android.content.Context
import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket

/** How the lists suit this device and member: compact on a low-memory device, the HQ profile button by its experiment. */
class DeviceConfig(private val context: Context, private val hqCtaVariant: ExperimentBucket) {
    fun isCompactMode(): Boolean = (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).isLowRamDevice

    fun getHqCtaVariant(): ExperimentBucket = hqCtaVariant

    fun isHqCtaEnabled(): Boolean = hqCtaVariant == ExperimentBucket.B
}
