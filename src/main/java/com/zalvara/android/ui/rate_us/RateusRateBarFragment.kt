package com.zalvara.android.ui.rate_us

import androidx.fragment.app.Fragment

/** Written from the injector's signature only; nothing in the tree tells its content. */
class RateusRateBarFragment : Fragment()
