package com.zalvara.android.ui.stoppage

import androidx.appcompat.app.AppCompatActivity

/** Written from the injector's signature only; nothing in the tree tells its content. */
class LayerBannerActivity : AppCompatActivity()
