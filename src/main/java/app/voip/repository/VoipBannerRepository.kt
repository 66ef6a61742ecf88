/*
 * Each flag getter reads its own key from the private preferences and gives false while that key
 * was never written.
 */
package app.voip.repository

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/** The member's meet calling settings and banner flags, kept in the "voip_banner" preferences, and the granted permissions. */
class VoipBannerRepository(private val context: Context) {
    private val prefs = context.getSharedPreferences("voip_banner", Context.MODE_PRIVATE)

    fun isCallingEnabled() = prefs.getBoolean("calling_enabled", false)
    fun isVideoEnabled() = prefs.getBoolean("video_enabled", false)
    fun shouldHideCalling() = prefs.getBoolean("hide_calling", false)
    fun shouldHideActivation() = prefs.getBoolean("hide_activation", false)
    fun wasPermissionPrompted() = prefs.getBoolean("permission_prompted", false)
    /**
     * apply writes in the background, so the new value is in memory at once but may not yet be on
     * disk.
     */
    fun setCallingStateChecked(checked: Boolean) = prefs.edit().putBoolean("calling_state_checked", checked).apply()
    /**
     * Checked afresh on each call, so it reflects a grant or revoke made since the last call.
     */
    fun hasPermission(permission: String) =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED
}
