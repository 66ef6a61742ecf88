/*
 * Declares SettingPreferenceEntry as an IPreferenceEntry, with no members shown here.
 */
package com.zalvara.android.data.preference

class SettingPreferenceEntry : IPreferenceEntry
