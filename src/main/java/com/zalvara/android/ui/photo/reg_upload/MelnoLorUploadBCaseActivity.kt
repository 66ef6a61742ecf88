package com.zalvara.android.ui.photo.reg_upload

import androidx.appcompat.app.AppCompatActivity

/** Written from the injector's signature only; nothing in the tree tells its content. */
class MelnoLorUploadBCaseActivity : AppCompatActivity()
