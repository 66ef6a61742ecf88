/*
 * Marker interface with no members; preference entry types implement it to share one type.
 */
package com.zalvara.android.data.preference

interface IPreferenceEntry
