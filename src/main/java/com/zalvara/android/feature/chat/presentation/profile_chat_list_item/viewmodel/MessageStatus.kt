package com.zalvara.android.feature.chat.presentation.profile_chat_list_item.viewmodel

/** How far a message the member sent has got. */
enum class MessageStatus { PENDING, SENT, DELIVERED, READ }
