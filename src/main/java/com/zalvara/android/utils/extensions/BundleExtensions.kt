package com.zalvara.android.utils.extensions

import android.os.Bundle

/** The bundle's non-null values by key. */
fun Bundle.toAnyMap(): MutableMap<String, Any> =
    keySet().mapNotNull { key -> @Suppress("DEPRECATION") get(key)?.let { key to it } }.toMap().toMutableMap()

@Suppress("DEPRECATION")
fun Bundle.toMap(): Map<String, Any?> = keySet().associateWith { get(it) }
