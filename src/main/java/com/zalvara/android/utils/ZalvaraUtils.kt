package com.zalvara.android.utils

import com.zalvara.android.ui.profile.detail.data.Profile
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.icu.text.NumberFormat
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.util.Base64
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.MutableLiveData
import app.di3.InjectorHolder
import com.patelshaadi.android.R
import com.zalvara.android.model.relationship.ACTIONS
import com.zalvara.android.model.relationship.MetaKey
import com.zalvara.android.utils.constants.AppConstants
import journey.EventJourney
import com.zalvara.android.model.PaymentReferralModel
import com.zalvara.android.ui.achivement_splash.AchievementSplashActivity
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import timber.log.Timber

object ZalvaraUtils {

    /** The badge counts by slot (9: daily recommendations), as the screens last set them. */
    @JvmStatic
    val counts = MutableLiveData<Map<Int, Int>>(emptyMap())

    /** Sets the count of [slot]; with [fireEvent] the observers of [counts] hear of it at once. */
    @JvmStatic
    fun countUpdateAndFireEvent(slot: Int, type: AppConstants.COUNT_TYPE, value: Int, fireEvent: Boolean) {
        if (fireEvent) {
            Handler(Looper.getMainLooper()).post { counts.value = counts.value.orEmpty() + (slot to value) }
            return
        }
        counts.value = counts.value.orEmpty() + (slot to value)
    }

    /** Whether the app of [packageName] is installed on the device. */
    @JvmStatic
    fun isAppInstalled(context: Context?, packageName: String): Boolean =
        runCatching { context?.packageManager?.getPackageInfo(packageName, 0) != null }.getOrDefault(false)

    /** Ends the session and opens the onboarding splash as a new task, with nothing behind it. */
    @JvmStatic
    fun logout(context: Context?) {
        InjectorHolder.injector.getAuthRepository().logout()
        context?.startActivity(Intent(context, AchievementSplashActivity::class.java)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }

    /** Opens the premium plans with [extras], saying which pitch [source] and [referral] sent the member. */
    @JvmStatic
    fun showPaymentActivityGCM(activity: Activity, source: String?, extras: Map<String, String>?, referral: PaymentReferralModel?) {
        val intent = Intent().setClassName(activity, "com.zalvara.android.ui.payment.pp1_plans.PaymentPlansActivity")
            .putExtra("source", source).putExtra("payment_referral", referral)
        extras?.forEach { intent.putExtra(it.key, it.value) }
        activity.startActivity(intent)
    }

    /** Opens the premium plans from [source] about [profileId]. */
    @JvmStatic
    fun showPaymentActivityReferral(activity: Activity?, source: String, profileId: String, referral: PaymentReferralModel?) {
        activity?.let { showPaymentActivityGCM(it, source, mapOf("profileId" to profileId), referral) }
    }

    /** An invitation [message] with [profile]'s display name in place of its {{name}} marker. */
    @JvmStatic
    fun updateMsg(message: String, profile: Profile): String = message.replace("{{name}}", profile.basic.displayName)

    /** The word the app uses for an interest. */
    @JvmStatic
    fun getInterestInvitation() = "Interest"

    /** Offers to unhide the profile the screen shows (its "memberlogin" extra), which the member hid. */
    @JvmStatic
    fun unHideProfileDialog(activity: Activity, panel: AppConstants.PANEL_ITEMS) {
        val profileId = activity.intent.getStringExtra("memberlogin") ?: return
        AlertDialog.Builder(activity).setMessage(R.string.unhide_profile_message)
            .setPositiveButton(R.string.unhide_profile) { _, _ ->
                InjectorHolder.injector.getRelationshipRepository()
                    .performAction(ACTIONS.UNHIDE, profileId, MetaKey(EventJourney(source = panel.name), profileId))
            }
            .setNegativeButton(R.string.meet_dialog_cancel, null).show()
    }

    /** Set when a login hands over to the main screen, so it treats the start as a fresh launch. */
    @JvmStatic
    var isThisLaunch = false

    private var lastClickAt: Long? = null

    /** True for a tap within a second of the previous one, which the caller then drops. */
    @JvmStatic
    fun isDoubleClicked(): Boolean {
        val now = SystemClock.elapsedRealtime()
        if (lastClickAt?.let { now - it in 0 until 1000 } == true) return true
        lastClickAt = now
        return false
    }

    /** [dp] in pixels on [context]'s screen. */
    @JvmStatic
    fun convertDip2Pixels(context: Context, dp: Int): Int = Math.round(dp * context.resources.displayMetrics.density)

    /** The height of a list card's photo: square, the screen's width. */
    @JvmStatic
    fun getCardViewImgHeight(activity: Activity): Int = activity.resources.displayMetrics.widthPixels

    @JvmStatic
    fun showCoachMark(activity: Activity, coachMark: AppConstants.COACH_MARK) {
        val text = if (coachMark == AppConstants.COACH_MARK.REFINE) R.string.coach_mark_refine else R.string.coach_mark_most_preferred
        android.widget.Toast.makeText(activity, text, android.widget.Toast.LENGTH_LONG).show()
    }

    @JvmStatic
    fun gaTracker(activity: Activity, screenName: String) {
        Timber.tag("Tracking").i("screen_view %s (%s)", screenName, activity.javaClass.simpleName)
    }

    /**
     * Returns a copy of the request parameters with the app's defaults added where the caller has
     * not set them.
     */
    @JvmStatic
    fun addDefaultParameter(context: Context, params: Map<String, String>): Map<String, String> {
        val map = HashMap<String, String>()
        map["os"] = "android"
        map["os_version"] = Build.VERSION.SDK_INT.toString()
        map["density"] = getDpi(context).toString()
        map.putAll(params)
        return map
    }

    @JvmStatic
    fun getNetworkInfo(context: Context): NetworkInfo? =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo

    /** The kind of connection: WIFI, 2G, 3G, 4G, 5G or, for another type or subtype, UNKNOWN. */
    @JvmStatic
    fun connectionType(type: Int, subType: Int): String = when {
        type == ConnectivityManager.TYPE_WIFI -> "WIFI"
        type != ConnectivityManager.TYPE_MOBILE -> "UNKNOWN"
        subType == TelephonyManager.NETWORK_TYPE_NR -> "5G"
        subType == TelephonyManager.NETWORK_TYPE_LTE -> "4G"
        subType in listOf(TelephonyManager.NETWORK_TYPE_GSM, TelephonyManager.NETWORK_TYPE_GPRS, TelephonyManager.NETWORK_TYPE_EDGE, TelephonyManager.NETWORK_TYPE_CDMA,
            TelephonyManager.NETWORK_TYPE_1xRTT, TelephonyManager.NETWORK_TYPE_IDEN) -> "2G"
        subType == TelephonyManager.NETWORK_TYPE_UNKNOWN -> "UNKNOWN"
        else -> "3G"
    }

    @JvmStatic
    fun getBase64Encode(value: String?): String =
        Base64.encodeToString(value.orEmpty().toByteArray(Charsets.UTF_8), Base64.NO_WRAP)

    @JvmStatic
    fun hideKeyboard(view: View) {
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** The screen's density bucket by name, e.g. "xhdpi". */
    @JvmStatic
    fun getDensityName(context: Context): String = when {
        getDpi(context) <= 120 -> "ldpi"
        getDpi(context) <= 160 -> "mdpi"
        getDpi(context) <= 240 -> "hdpi"
        getDpi(context) <= 320 -> "xhdpi"
        getDpi(context) <= 480 -> "xxhdpi"
        else -> "xxxhdpi"
    }

    @JvmStatic
    fun getDpi(context: Context): Int = context.resources.displayMetrics.densityDpi

    @JvmStatic
    fun setStatusBarColorForLollyPop(activity: Activity, color: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            activity.window.statusBarColor = color
        }
    }

    /** Dark status-bar icons, for screens with a light bar. */
    @JvmStatic
    fun setLightStatusBarStyle(activity: Activity?) {
        activity?.window?.decorView?.let { it.systemUiVisibility = it.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR }
    }

    /** The height of the undo bar shown at the bottom of a list: 56 dp. */
    fun getUndoLayerMargin(): Int = (56 * android.content.res.Resources.getSystem().displayMetrics.density).toInt()

    @JvmStatic
    fun showLog(tag: String, message: String) {
        Timber.tag(tag).d(message)
    }

    /** Appends [note] as a line to the debug log [fileName] in the app's external files folder, where there is one. */
    @JvmStatic
    fun generateNoteOnSD(context: Context?, fileName: String, note: String) {
        val dir = context?.getExternalFilesDir(null) ?: return
        File(dir, fileName).appendText(note + "\n")
    }

    @JvmStatic
    fun getDateFromMilliseconds(millis: Long, format: String): String =
        SimpleDateFormat(format, Locale.getDefault()).format(Date(millis))

    /** [amount] grouped the Indian way, e.g. 1,25,000. */
    @JvmStatic
    fun getFormattedAmount(amount: Int): String = NumberFormat.getIntegerInstance(Locale("en", "IN")).format(amount)

    /** [amount] behind its currency's sign: the rupee sign for Indian rupees, else the currency code. */
    @JvmStatic
    fun getFormattedCurrency(amount: String, currency: String?): String =
        (if (currency.equals("inr", true) || currency.equals("rs", true) || currency.equals("rs.", true)) "\u20B9" else "$currency ") + amount

    /** [text] with each "INR" or "Rs." written as the rupee sign. */
    @JvmStatic
    fun replaceInrWithSymbol(text: String): String = text.replace(Regex("\\b(INR|Rs\\.?)\\s?", RegexOption.IGNORE_CASE), "\u20B9")

    /** A height of [inches] in feet and inches, e.g. 64 as 5' 4". */
    @JvmStatic
    fun inchesToFeetConvert(inches: Int): String = "${inches / 12}' ${inches % 12}\""
}
