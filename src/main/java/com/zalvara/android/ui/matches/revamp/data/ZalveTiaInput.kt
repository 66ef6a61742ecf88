package com.zalvara.android.ui.matches.revamp.data

/** The profile whose similar profiles are asked for. */
data class ZalveTiaInput(val profileId: ProfileId)
