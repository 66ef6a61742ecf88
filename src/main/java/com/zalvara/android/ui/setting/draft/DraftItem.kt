/*
 * One draft message with its type; isDefault is false unless set.
 */
package com.zalvara.android.ui.setting.draft

import com.zalvara.android.data.preference.PremiumMessagePreferenceWriter

data class DraftItem(val type: PremiumMessagePreferenceWriter.Type, val message: String, val isDefault: Boolean = false)
