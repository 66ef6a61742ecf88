package com.zalvara.android.ui.rog.multiple_profile

import androidx.fragment.app.Fragment

/** Written from the injector's signature only; nothing in the tree tells its content. */
class ROGMultiplePrflOptnFragment : Fragment()
