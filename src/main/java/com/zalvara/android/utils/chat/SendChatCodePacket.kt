package com.zalvara.android.utils.chat

/** Sends the chat server's code packets. */
class SendChatCodePacket
