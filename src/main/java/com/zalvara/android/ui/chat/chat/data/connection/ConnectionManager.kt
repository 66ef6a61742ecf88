package com.zalvara.android.ui.chat.chat.data.connection

import com.zalvara.android.ui.chat.chat.data.message.OnMessageReceiver

/** The chat connection, with the screen that hears its messages while it is shown. */
class ConnectionManager private constructor() {
    private var listener: OnMessageReceiver? = null

    fun setListner(listener: OnMessageReceiver?) {
        this.listener = listener
    }

    companion object {
        private val instance = ConnectionManager()

        @JvmStatic
        fun getInstance() = instance
    }
}
