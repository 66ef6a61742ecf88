package com.zalvara.android.ui.matches.revamp.data.nearMePrimingLayer

/** The priming-layer page: whether the member is asked to share their location for near-me matches. */
data class NearMePrimingLayerResponse(val data: NearMePrimingLayerData?)

data class NearMePrimingLayerData(val nearMePrimingLayer: Boolean)
