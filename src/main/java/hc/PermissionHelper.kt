package hc

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/** Asks for runtime permissions and reports the outcome to its callback. */
class PermissionHelper(private val activity: Activity) {

    interface PermissionCallback {
        fun onPermissionGranted(requestCode: Int)
        fun onPermissionRejectedManyTimes(rejectedPerms: List<String>, requestCode: Int)
    }

    private var callback: PermissionCallback? = null

    fun setCallback(callback: PermissionCallback) {
        this.callback = callback
    }

    /** Already granted: reported at once; otherwise the system asks. */
    fun requestPermissions(permissions: Array<String>, requestCode: Int) {
        val missing = permissions.filter { ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED }
        if (missing.isEmpty()) callback?.onPermissionGranted(requestCode)
        else ActivityCompat.requestPermissions(activity, missing.toTypedArray(), requestCode)
    }

    /** A refusal the system will no longer ask about (denied with "don't ask again") is reported as rejected. */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        val rejected = permissions.filterIndexed { i, _ -> grantResults.getOrNull(i) != PackageManager.PERMISSION_GRANTED }
        when {
            rejected.isEmpty() -> callback?.onPermissionGranted(requestCode)
            rejected.none { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) } ->
                callback?.onPermissionRejectedManyTimes(rejected, requestCode)
        }
    }
}
