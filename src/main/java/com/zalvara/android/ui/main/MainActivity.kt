package com.zalvara.android.ui.main

import android.content.Intent
import android.os.Bundle
import app.di3.InjectorHolder
import auth.AuthRepository
import com.patelshaadi.android.R
import com.zalvara.android.ui.base.BaseActivity
import com.zalvara.android.utils.constants.AppConstants
import javax.inject.Inject
import lorredor.ProfileLorreDorRepository
import melnolor.intent.MelnoLorUploadIntentFactory

/** The main screen; its bottom tabs come in with their screens. */
class MainActivity : BaseActivity() {

    @Inject
    lateinit var profileLorreDorRepository: ProfileLorreDorRepository

    @Inject
    lateinit var mainActivityStarter: MainActivityStarter

    @Inject
    lateinit var authRepository: AuthRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        InjectorHolder.injector.injectMainActivity(this)
        setContentView(R.layout.activity_main)
        mainActivityStarter.launchOnNetworkIO(this)
        if (intent.getIntExtra("landing_panel", -1) == AppConstants.PANEL_ITEMS.PHOTO_UPLOAD.ordinal) {
            startActivity(MelnoLorUploadIntentFactory().createIntent(this))
        }
    }

    /** Lands on the matches tab's [subTab]. */
    fun openSubTab(subTab: AppConstants.SUBTAB) {
        val panel = when (subTab) {
            AppConstants.SUBTAB.MY_MATCHES -> AppConstants.PANEL_ITEMS.MY_MATCHES
            AppConstants.SUBTAB.MORE_MATCHES -> AppConstants.PANEL_ITEMS.DISCOVER
            AppConstants.SUBTAB.SEARCH -> AppConstants.PANEL_ITEMS.SEARCH
        }
        startActivity(Intent(this, MainActivity::class.java).putExtra("landing_panel", panel.ordinal)
            .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
    }
}
