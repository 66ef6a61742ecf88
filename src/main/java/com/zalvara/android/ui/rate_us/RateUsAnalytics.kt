/*
 * Assembles the flat string map of analytics parameters sent with an app rating: device model, OS
 * and API level, app version, network operator, connection type, and a message whose form depends
 * on the rating. Each private helper reads one value from app constants, the package manager, a
 * system service or ZalvaraUtils, and buildParams puts them together on top of ZalvaraUtils'
 * default parameters. Lookup and encoding failures are caught and printed, so the affected keys
 * are left out or set to empty strings and the map is still built.
 */
package com.zalvara.android.ui.rate_us

import android.content.Context
import android.content.pm.PackageManager
import android.telephony.TelephonyManager
import com.zalvara.android.utils.ZalvaraUtils
import com.zalvara.android.utils.constants.AppConstants
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

object RateUsAnalytics {
    val typeOne: String = "1"
    val typeTwo: String = "2"

    private fun getOsVersion(): String {
        return AppConstants.OS_VERSION
    }

    private fun getApiLevel(): String {
        return java.lang.Integer.toString(AppConstants.API_LEVEL)
    }

    private fun getConnectionType(context: Context): String {
        // With no network info the connection type is an empty string, not a label.
        val localNetworkInfo = ZalvaraUtils.getNetworkInfo(context) ?: return ""
        // The label comes from ZalvaraUtils, which combines the network type with its subtype.
        return ZalvaraUtils.connectionType(localNetworkInfo.getType(), localNetworkInfo.getSubtype())
    }

    private fun addDefaultParams(context: Context, map: Map<String, String>): MutableMap<String, String> {
        // The result is copied into a mutable map so that buildParams can keep adding keys to it.
        return ZalvaraUtils.addDefaultParameter(context, map).toMutableMap()
    }

    private fun getHandsetModel(): String {
        // The manufacturer and model are joined with a slash into one value.
        return "${AppConstants.MANUFACTURER}/${AppConstants.MODEL}"
    }

    @Throws(UnsupportedEncodingException::class)
    private fun getOperatorName(context: Context): String {
        // URL-encoding with UTF-8 turns spaces in the operator name into "+" and percent-escapes
        // other reserved characters.
        return URLEncoder.encode((context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager).networkOperatorName, "UTF-8")
    }

    @Throws(PackageManager.NameNotFoundException::class)
    private fun getVersionCode(context: Context): String {
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionCode.toString()
        return version
    }

    @Throws(PackageManager.NameNotFoundException::class)
    private fun getVersionName(context: Context): String {
        val version: String = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        return version
    }

    /**
     * A null context leaves out "appver" and "appver-code" and sets "operator" and
     * "connection-type" to empty strings; with no active connection, "connection-type" is empty
     * too. Ratings at or below 3.0 carry the URL-encoded message; higher ratings carry
     * "action-taken" instead.
     */
    fun buildParams(context: Context?, rating: Float, message: String?, actionTaken: String?): Map<String, String> {
        var hashMap: MutableMap<String, String> = hashMapOf()

        context?.let {
            // The defaults are added first, so every key assigned later overwrites a default of
            // the same name.
            hashMap = addDefaultParams(it, hashMap)
            // Both version keys share one try block, so if the name lookup throws, "appver-code"
            // is skipped as well.
            try {
                hashMap["appver"] = getVersionName(it)
                hashMap["appver-code"] = getVersionCode(it)
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
        }

        hashMap["operator"] = if (context != null) {
            try {
                getOperatorName(context)
            } catch (e: UnsupportedEncodingException) {
                e.printStackTrace()
                ""
            }
        } else {
            ""
        }

        hashMap["connection-type"] = if (context == null) "" else getConnectionType(context)
        hashMap["handset"] = getHandsetModel()
        hashMap["api-level"] = getApiLevel()
        // The 3.0 threshold is inclusive: 3.0 takes the message branch and 3.5 takes the
        // action-taken branch.
        if (rating <= 3.0f) {
            var str = ""
            if (message != null) {
                try {
                    str = URLEncoder.encode(message, "UTF-8")
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }

            }
            // For example, rating 2.0 with the message "too slow" gives "Rated 2.0 :too+slow", and
            // a null message gives "Rated 2.0 :".
            hashMap["message"] = "Rated $rating :$str"
        } else {
            hashMap["message"] = "Rated $rating"
            // A null action is stored as an empty string, so the key is always present for high
            // ratings.
            hashMap["action-taken"] = actionTaken ?: ""
        }
        hashMap["os-version"] = getOsVersion()
        return hashMap
    }
}
