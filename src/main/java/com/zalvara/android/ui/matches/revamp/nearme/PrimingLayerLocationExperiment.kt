/*
 * Wraps the experiment bucket for location capture on the priming layer. Buckets B and C count as
 * enabled, and C can be checked separately.
 */
package com.zalvara.android.ui.matches.revamp.nearme

import com.zalvara.android.ui.profile.itsamatch.ExperimentBucket

class PrimingLayerLocationExperiment(
    private val experimentPrimingLayerLocationCapture: ExperimentBucket
) {

    private fun isExperimentEnabled(): Boolean {
        return ExperimentBucket.B == experimentPrimingLayerLocationCapture ||
                ExperimentBucket.C == experimentPrimingLayerLocationCapture
    }

    fun isVariantC(): Boolean {
        return ExperimentBucket.C == experimentPrimingLayerLocationCapture
    }

    fun isEnabledForBucket(): Boolean { return isExperimentEnabled() }
}
