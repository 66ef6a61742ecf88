package com.zalvara.android.ui.stoppage.number_verification

import androidx.appcompat.app.AppCompatActivity

/** Written from the injector's signature only; nothing in the tree tells its content. */
class NumberVerificationStoppageActivity : AppCompatActivity()
