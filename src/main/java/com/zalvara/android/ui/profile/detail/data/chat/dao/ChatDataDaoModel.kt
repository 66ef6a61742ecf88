/*
 * One chat_data row: the profile id and its Chat, which ChatDataDao_Impl stores as JSON.
 */
package com.zalvara.android.ui.profile.detail.data.chat.dao

import com.zalvara.android.ui.profile.detail.data.chat.Chat

data class ChatDataDaoModel(val profileId: String, val chat: Chat)
