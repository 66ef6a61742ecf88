/*
 * Declares TooltipStateEntry as an IPreferenceEntry, with no members shown here.
 */
package com.zalvara.android.data.preference

class TooltipStateEntry : IPreferenceEntry
