/*
 * Three draft texts, each empty by default, kept as JSON under drafted_messages.
 */
package com.zalvara.android.data.network.models

data class DialogMessages(
    val accept_interest: String = "",
    val decline_interest: String = "",
    val filtered_out_connect_sent: String = ""
)
