package com.zalvara.android.feature.zalvara_live.presentation.zalvara_live_tips.fragment

import androidx.fragment.app.Fragment
import com.patelshaadi.android.R

/** The live-event tips page. */
class FenteRioTipsFragment : Fragment(R.layout.fragment_zalvara_live_tips)
