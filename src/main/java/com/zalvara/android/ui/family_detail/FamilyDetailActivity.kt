package com.zalvara.android.ui.family_detail

import com.zalvara.android.ui.base.BaseActivity

/** The registration's family-details step; its form comes in with its area. */
class FamilyDetailActivity : BaseActivity()
