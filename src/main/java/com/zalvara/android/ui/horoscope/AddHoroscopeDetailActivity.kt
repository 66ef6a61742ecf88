package com.zalvara.android.ui.horoscope

import com.zalvara.android.ui.base.BaseActivity

/** Where a member adds their horoscope details; its form comes in with its area. */
class AddHoroscopeDetailActivity : BaseActivity()
