package com.zalvara.android.ui.matches.revamp.nearme

import android.content.SharedPreferences

/** Whether the near-me priming layer is shown: only in the experiment's buckets, and no more once dismissed. */
class NearMePrimingLayerUseCase(
    private val experiment: PrimingLayerLocationExperiment,
    private val store: SharedPreferences
) {
    fun isPrimingLayerEligible(): Boolean = experiment.isEnabledForBucket()

    fun canShowPrimingLayer(): Boolean = isPrimingLayerEligible() && !store.getBoolean(DISMISSED, false)

    fun shouldShowForNewUser(): Boolean = experiment.isVariantC() && canShowPrimingLayer()

    fun dismiss() = store.edit().putBoolean(DISMISSED, true).apply()

    private companion object {
        const val DISMISSED = "near_me_priming_layer_dismissed"
    }
}
