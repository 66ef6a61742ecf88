package permissions

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

/** Asks the [activity]'s user for permissions; the callback hears at once when all were granted already. */
class PermissionHelper(private val activity: Activity) {
    private var callback: PermissionCallback? = null
    private var fragment: Fragment? = null

    /** Asks through [fragment], so the result reaches the fragment's onRequestPermissionsResult. */
    constructor(fragment: Fragment) : this(fragment.requireActivity()) {
        this.fragment = fragment
    }

    interface PermissionCallback {
        fun onPermissionGranted(requestCode: Int)
        fun onPermissionRejectedManyTimes(rejectedPerms: List<String>, requestCode: Int)
    }

    fun setCallback(callback: PermissionCallback) {
        this.callback = callback
    }

    fun requestPermissions(permissions: Array<String>, requestCode: Int) {
        val missing = permissions.filter { ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED }
        if (missing.isEmpty()) callback?.onPermissionGranted(requestCode)
        else fragment?.requestPermissions(missing.toTypedArray(), requestCode)
            ?: ActivityCompat.requestPermissions(activity, missing.toTypedArray(), requestCode)
    }

    /** A refusal the system will no longer ask about (denied with "don't ask again") is reported as rejected. */
    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        val rejected = permissions.filterIndexed { i, _ -> grantResults.getOrNull(i) != PackageManager.PERMISSION_GRANTED }
        when {
            rejected.isEmpty() -> callback?.onPermissionGranted(requestCode)
            rejected.none { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) } ->
                callback?.onPermissionRejectedManyTimes(rejected, requestCode)
        }
    }
}
