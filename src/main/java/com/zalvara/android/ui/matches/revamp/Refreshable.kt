/*
 * Lets a screen report whether its content needs reloading.
 */
package com.zalvara.android.ui.matches.revamp

interface Refreshable {
    fun isRefreshNeeded(): Boolean
}
