package com.zalvara.android.utils.extensions

import android.content.Intent
import android.os.Bundle

/** The bundle's non-null values by key. */
fun Bundle.toAnyMap(): MutableMap<String, Any> =
    keySet().mapNotNull { key -> @Suppress("DEPRECATION") get(key)?.let { key to it } }.toMap().toMutableMap()

@Suppress("DEPRECATION")
fun Bundle.toMap(): Map<String, Any?> = keySet().associateWith { get(it) }

/** The intent's extras as text, by key; none for no intent. */
@Suppress("DEPRECATION")
fun Intent?.toMap(): Map<String, String> = this?.extras?.let { b -> b.keySet().associateWith { b.get(it).toString() } }.orEmpty()
