package com.zalvara.android.ui.main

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
}
