/*
 * Hands out MeetLogsApi and MeetsRepo as the IMeets.Api and IMeets.Repo interfaces.
 */
package com.zalvara.android.ui.chat.meet_tab

object MeetsTabModule {
    @JvmStatic
    fun providesMeetsApi(meetsApi: MeetLogsApi): IMeets.Api = meetsApi

    @JvmStatic
    fun providesMeetsRepo(meetsRepo: MeetsRepo): IMeets.Repo = meetsRepo
}
