/*
 * Packs a string-keyed map into a Bundle; bundleOf rejects unsupported values.
 */
package com.zalvara.android.utils.extensions

import android.os.Bundle
import androidx.core.os.bundleOf

fun Map<String, Any?>.toBundle(): Bundle = bundleOf(*toList().toTypedArray())
