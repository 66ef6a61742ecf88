/*
 * Shared base for the app's activities: it injects the repository, analytics tracker and journey
 * factory in onCreate, shows error text as a bottom snackbar and loading as a progress dialog, and
 * attaches an EventJourney to every activity it starts for a result. A subclass turns journey
 * building on by returning a non-null getScreenID; tab, profile type and extras are read from the
 * current intent, which onNewIntent keeps up to date. Across onPause and onResume it toggles a
 * connectivity receiver and stores a pause timestamp that setDefaultEntPt later uses to keep or
 * clear the saved entry point.
 */
package com.zalvara.android.ui.matches.revamp

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat

import factory.EventJourneyFactory

import com.google.android.material.snackbar.Snackbar
import com.patelshaadi.android.R
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.tracking.metadata.SCREEN
import com.zalvara.android.tracking.metadata.TAB
import com.zalvara.android.ui.base.mvp.MvpView
import com.zalvara.android.ui.matches.BaseFragment
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import com.zalvara.android.utils.DialogUtils
import com.zalvara.android.utils.ZalvaraUtils
import com.zalvara.android.utils.constants.AppConstants
import com.zalvara.android.utils.extensions.toAnyMap

import app.tracking.AnalyticsTracker
import app.di3.EntryPointHolder
import app.di3.InjectorHolder

import repository.Repository
import journey.EventJourney

import java.util.Objects
import javax.inject.Inject

open class BaseActivity : AppCompatActivity(), TrackingContext, MvpView {

    /**
     * This is a preference key, not a value: onPause writes the timestamp under "pause_time", and
     * setDefaultEntPt reads it and then removes it.
     */
    internal var inPause = "pause_time"
    private var mProgressDialog: ProgressDialog? = null
    private val TAG: String = "BaseActivity"
    public var mSnackbar: Snackbar? = null
    var snack: Snackbar? = null

    @Inject
    lateinit var repo : Repository
    @Inject
    lateinit var trackerManager: AnalyticsTracker
    @Inject
    lateinit var eventJourneyFactory: EventJourneyFactory

    companion object {
        /**
         * Runs once when the class loads, before any subclass inflates views, so vector drawables
         * from resources work for all of them.
         */
        init {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }
    }

    /**
     * Registered in onResume and unregistered in onPause. On a broadcast whose "noConnectivity"
     * extra is true it unregisters itself, so at most one toast appears until the next onResume
     * registers it again.
     */
    internal var mConnectionDetector: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val nointernet = intent.getBooleanExtra("noConnectivity", false)
            if (nointernet) {
                try {
                    unregisterReceiver(this)
                } catch (e: IllegalStateException) {
                    //No need to handle this
                }
                Toast.makeText(context, getString(R.string.toast_internet_unavailable),
                        Toast.LENGTH_SHORT).show()
            }
        }
    }

    protected fun isNotNull(obj: Any?): Boolean {
        return obj != null
    }

    open fun hideKeyboard() {
    }

    open fun isNetworkConnected(): Boolean {
        return true
    }

    open fun onError(msg: String?) {
        showMessage(msg)
    }

    override fun showMessage(resourceId: Int) {
    }

    /**
     * Null, empty or whitespace-only messages are dropped, so onError(null) shows nothing.
     */
    open fun showMessage(message: String?) {
        if (message == null || message.isBlank()) return
        showSnackBar(message)
    }

    open fun onError(resId: Int) {
    }

    open fun openActivityOnTokenExpire() {
    }

    fun goBack() {
        finish()
    }

    fun log(text: String) {
    }

    /**
     * Each call builds a new dialog and overwrites the reference, so hideLoading only reaches the
     * most recent one.
     */
    override fun showLoading() {
        mProgressDialog = DialogUtils.showLoadingDialog(this)
    }

    override fun hideLoading() {
        if (mProgressDialog != null) {
            if (mProgressDialog?.isShowing()!!) {
                mProgressDialog?.cancel()
            }
        }
    }

    open val prefUtils: PreferenceUtil
        get() = PreferenceUtil.getInstance(this)

    protected val type: AppConstants.FRAGMENT_TYPE?
        get() {
            // Returns CONTACT_FILTER only when the intent's "caller" int (default 0) is that
            // enum's ordinal; every other value gives null.
            if (isNotNull(intent) && isNotNull(intent.extras)) {
                when (AppConstants.FRAGMENT_TYPE.values()[intent.extras!!.getInt("caller", 0)]) {
                    AppConstants.FRAGMENT_TYPE.CONTACT_FILTER -> return AppConstants.FRAGMENT_TYPE.CONTACT_FILTER
                    else -> {}
                }
            }
            return null
        }

    private fun getExistingEventJourney(): EventJourney? {
        return BaseFragment.extractEventJourney(intent.extras)
    }

    /**
     * When getScreenID is null, as in this class, an empty EventJourney is returned and the intent
     * is not read. Otherwise the factory combines the journey carried in the extras with the
     * profile type, screen, tab and all extras.
     */
    override fun getEventJourney(): EventJourney {
        return getScreenID()?.let {
            eventJourneyFactory.create(
                getExistingEventJourney(),
                getProfileType(),
                it,
                getTabID(),
                getExtras()
            )
        } ?: EventJourney().also {
            "result journey: ${getScreenID()} ${getProfileType()} $it"
        }
    }

    override fun getTabID(): TAB? {
        // A missing "tab_name" extra becomes "", which valueOf rejects, so the result is null; an
        // unknown name also ends in null.
        return try {
            TAB.valueOf(intent?.getStringExtra("tab_name") ?: "")
        } catch (e: Exception) {
            null
        }
    }

    override fun getProfileType(): ProfileTypeConstants? {
        // Parses "profile_type" the same way as getTabID, but also prints the failure's stack
        // trace.
        return try {
            ProfileTypeConstants.valueOf(intent.getStringExtra("profile_type") ?: "")
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    override fun getScreenID(): SCREEN? {
        return null
    }

    open fun getExtras(): MutableMap<String, Any>? = intent?.extras?.toAnyMap()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before any use of repo, trackerManager or eventJourneyFactory.
        // setDefaultEntPt runs here too, so a fresh launch applies the same entry-point rule as
        // onResume.
        injectDependencies()
        setDefaultEntPt()
    }

    private fun injectDependencies() {
        InjectorHolder.injector.inject(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        ZalvaraUtils.showLog(BaseActivity::class.java.simpleName, "onDestroy()-->")
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes later reads of tab, profile type, extras and the
        // incoming journey use the newest intent.
        setIntent(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // The catch covers pauses where the receiver is not registered, for example after it
        // removed itself on losing connectivity.
        try {
            unregisterReceiver(mConnectionDetector)
        } catch (e: Exception) {
        }

        // The next onResume or onCreate reads this timestamp in setDefaultEntPt.
        PreferenceUtil.getInstance(this).setPreference("pause_time", System.currentTimeMillis())
    }

    override fun onResume() {
        super.onResume()
        this.registerReceiver(mConnectionDetector, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        // DEVICE_ID is reloaded from the stored GAID when it is null or contains "--|--" (ignoring
        // case); otherwise the cached value is kept.
        if (AppConstants.DEVICE_ID == null || AppConstants.DEVICE_ID!!.contains("--|--", true)) {
            AppConstants.DEVICE_ID = AppPreferenceHelper.getInstance(applicationContext).getGAID()
        }

        setDefaultEntPt()
    }

    protected fun setDefaultEntPt() {
        val now = System.currentTimeMillis()
        if (PreferenceUtil.getInstance(this).hasContainedPreferenceKey(inPause)) {
            val timeDifference = PreferenceUtil.getInstance(this).getPreferenceLong(inPause)

            if (timeDifference > 0) {
                // 2400000 ms is 40 minutes. Paused at t and resumed at t + 41 min, the entry point
                // and its saved value are cleared; resumed at t + 10 min, the saved value is
                // restored if one exists. A timestamp of 0 or less skips both branches.
                if (now - timeDifference > 2400000) {
                    EntryPointHolder.setEntryPoint("")
                    PreferenceUtil.getInstance(this).removePreferences(AppConstants.EVTPTVAL)
                } else {
                    if (PreferenceUtil.getInstance(this).hasContainedPreferenceKey(AppConstants.EVTPTVAL)) {
                        EntryPointHolder.setEntryPoint(PreferenceUtil.getInstance(this).getPreference(AppConstants.EVTPTVAL))
                    }
                }
            }
            // The key is removed in every case, so a second call with no pause in between does
            // nothing.
            PreferenceUtil.getInstance(this).removePreferences(inPause)
        }
    }

    fun setKeyboardVisibilityListener(rootView: View, keyboardUp: () -> Unit, keyboardDown: () -> Unit) {
        // The listener runs on every global layout pass, so either callback can fire many times in
        // a row.
        rootView.viewTreeObserver.addOnGlobalLayoutListener {
            val r = Rect()
            rootView.getWindowVisibleDisplayFrame(r)
            val screenHeight: Int = rootView.rootView.height
            val keypadHeight = screenHeight - r.bottom

            // Example: root height 2000 and visible-frame bottom 1200 give 800, which is above
            // 2000 × 0.15 = 300, so keyboardUp runs.
            if (keypadHeight > screenHeight * 0.15) {
                // keyboard is opened
                keyboardUp.invoke()
            } else {
                // keyboard is closed
                keyboardDown.invoke()
            }
        }
    }

    /**
     * To set status bar color
     */
    protected fun setStatusBarColorForLollyPop() {
        setStatusBarColorForLollyPop(resources.getColor(R.color.colorPrimaryDark))
    }

    /**
     * To set status bar color
     */
    protected fun setStatusBarColorForLollyPop(color: Int) {
        // Below API 21 this does nothing. The flags let the window paint the status bar background
        // in the given colour instead of a translucent one.
        if (Build.VERSION.SDK_INT >= 21) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.statusBarColor = color
        }
    }

    override fun startActivityForResult(intent: Intent?, requestCode: Int) {
        // Both overloads put this activity's current journey into the outgoing intent, so a
        // started BaseActivity finds it through getExistingEventJourney.
        BaseFragment.putEventJourney(intent, getEventJourney())
        super.startActivityForResult(intent, requestCode)
    }

    @SuppressLint("RestrictedApi")
    override fun startActivityForResult(
        intent: Intent?,
        requestCode: Int,
        options: Bundle?
    ) {
        BaseFragment.putEventJourney(intent, getEventJourney())
        super.startActivityForResult(intent, requestCode, options)
    }

    private fun showSnackBar(message: String) {

        // The snackbar is anchored to the content view. The text's parent is stretched to full
        // height, then the snackbar view is pinned to the bottom with its height from
        // ZalvaraUtils.getUndoLayerMargin.
        mSnackbar = Snackbar.make(
            findViewById(android.R.id.content),
            message,
            Snackbar.LENGTH_SHORT
        )

        val snackbarView = mSnackbar!!.view
        val snackbarTextView =
            snackbarView.findViewById<View>(R.id.snackbar_text) as TextView
        snackbarTextView.setTextColor(
            ContextCompat.getColor(
                this,
                R.color.white
            )
        )
        val params = (snackbarTextView.parent as View).layoutParams
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        // This must come after mSnackbar is assigned, because the helper reads the field and does
        // nothing when it is null.
        setDefaultCalculatedHeightForSnackBar()

        mSnackbar!!.show()
    }

    private fun getSnackbarLayoutParams(): ViewGroup.LayoutParams {
        Objects.requireNonNull(mSnackbar, "No Snackbar Created")

        return mSnackbar!!.view.layoutParams
    }

    private fun setSnackbarLayoutParams(params: ViewGroup.LayoutParams) {
        mSnackbar?.view?.layoutParams = params
    }

    private fun setDefaultCalculatedHeightForSnackBar() {
        if (mSnackbar != null) {
            val params = getSnackbarLayoutParams()

            // The params type depends on the parent the snackbar attached to. Anything other than
            // FrameLayout params is handled as CoordinatorLayout params.
            if (params is FrameLayout.LayoutParams) {
                params.gravity = Gravity.BOTTOM
            } else {
                (params as CoordinatorLayout.LayoutParams).gravity = Gravity.BOTTOM
            }

            params.height = ZalvaraUtils.getUndoLayerMargin()

            setSnackbarLayoutParams(params)
        }
    }
}
