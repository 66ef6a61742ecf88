package com.zalvara.android.ui.chat.chat.data.message

/** Hears the chat connection's incoming messages. */
interface OnMessageReceiver
