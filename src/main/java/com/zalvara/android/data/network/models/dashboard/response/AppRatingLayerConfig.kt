/*
 * Kept as JSON under app_rating_config; a new instance replaces a missing entry.
 */
package com.zalvara.android.data.network.models.dashboard.response

class AppRatingLayerConfig
