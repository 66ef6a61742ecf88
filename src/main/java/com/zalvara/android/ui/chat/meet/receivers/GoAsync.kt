package com.zalvara.android.ui.chat.meet.receivers

import android.content.BroadcastReceiver
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/** Runs [block] off the main thread, keeping the broadcast alive until it finishes. */
@OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
fun BroadcastReceiver.goAsync(block: suspend CoroutineScope.() -> Unit) {
    val result = goAsync()
    GlobalScope.launch(Dispatchers.Default) {
        try {
            block()
        } finally {
            result.finish()
        }
    }
}
