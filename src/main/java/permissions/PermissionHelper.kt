package permissions

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

/** Asks the [activity]'s user for permissions; the callback hears at once when all were granted already. */
class PermissionHelper(private val activity: Activity) {
    private var callback: PermissionCallback? = null

    interface PermissionCallback {
        fun onPermissionGranted(requestCode: Int)
        fun onPermissionRejectedManyTimes(rejectedPerms: MutableList<String>, requestCode: Int)
    }

    fun setCallback(callback: PermissionCallback) {
        this.callback = callback
    }

    fun requestPermissions(permissions: Array<String>, requestCode: Int) {
        if (permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
            callback?.onPermissionGranted(requestCode)
        } else {
            ActivityCompat.requestPermissions(activity, permissions, requestCode)
        }
    }
}
