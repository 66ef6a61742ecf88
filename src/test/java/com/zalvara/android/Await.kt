package com.zalvara.android

import org.robolectric.shadows.ShadowLooper

/** Runs the main looper until [done] holds or five seconds pass, while network answers arrive. */
fun awaitMain(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 5000
    while (!done() && System.currentTimeMillis() < deadline) {
        ShadowLooper.idleMainLooper()
        Thread.sleep(20)
    }
}
