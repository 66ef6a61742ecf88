/*
 * Callbacks a parent gets about the priming layer's visibility and its cancellation.
 */
package com.zalvara.android.ui.matches.revamp.nearme

interface ICanGetVisibilityOfPrimingLayer {
    fun onPrimingLayerVisibilityChanged(primingLayerVisibility: Boolean)
    fun onPrimingLayerCancelled()

}
