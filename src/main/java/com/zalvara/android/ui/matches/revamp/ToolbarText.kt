/*
 * Toolbar title text with a subtitle that may be null.
 */
package com.zalvara.android.ui.matches.revamp

data class ToolbarText(val title: String, val subtitle: String?)
