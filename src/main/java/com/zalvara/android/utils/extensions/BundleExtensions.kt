package com.zalvara.android.utils.extensions

import android.os.Bundle

@Suppress("DEPRECATION")
fun Bundle.toMap(): Map<String, Any?> = keySet().associateWith { get(it) }
