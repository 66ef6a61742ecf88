package com.zalvara.android.ui.stoppage.csat.free

import androidx.fragment.app.Fragment

/** Written from the injector's signature only; nothing in the tree tells its content. */
class CustomerSatifactionFreeFragment : Fragment()
