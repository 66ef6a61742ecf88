/*
 * Report-misuse event; the id is private, so callers outside read only data, though equality and
 * hashing still use both.
 */
package app.events

import com.zalvara.android.ui.matches.revamp.data.ProfileId

data class StartReportMisuseWizard(private val id: ProfileId, val data: Map<String, String>): ViewEvent()
