package com.zalvara.android.ui.splash

import android.content.Intent
import android.os.Bundle
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.ui.achivement_splash.AchievementSplashActivity
import com.zalvara.android.ui.base.BaseActivity
import com.zalvara.android.ui.main.MainActivity

/** The launcher: a member with a stored session goes to the main screen, anyone else to the onboarding splash. */
class SplashScreenActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val preferenceUtil = PreferenceUtil.getInstance(this)
        val hasSession = !preferenceUtil.getPreference("abc").isNullOrEmpty() &&
            !preferenceUtil.getMemberLogin().isNullOrEmpty()
        val next = if (hasSession) MainActivity::class.java else AchievementSplashActivity::class.java
        startActivity(Intent(this, next).setAction(intent.action).setData(intent.data))
        finish()
    }
}
