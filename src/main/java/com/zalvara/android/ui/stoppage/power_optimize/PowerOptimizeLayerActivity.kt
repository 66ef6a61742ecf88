package com.zalvara.android.ui.stoppage.power_optimize

import androidx.appcompat.app.AppCompatActivity

/** Written from the injector's signature only; nothing in the tree tells its content. */
class PowerOptimizeLayerActivity : AppCompatActivity()
