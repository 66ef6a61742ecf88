/*
 * Two tracker types, declared here with no members or state.
 */
package com.zalvara.android.utils.tracking.snow_plow

class SnowPlowBatchTracker

class SnowPlowRealtimeTracker
