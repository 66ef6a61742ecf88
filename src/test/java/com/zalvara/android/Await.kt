package com.zalvara.android

import org.robolectric.shadows.ShadowLooper

/** Runs the main looper until [done] holds or ten seconds pass, while network answers arrive. */
fun awaitMain(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10000
    while (!done() && System.currentTimeMillis() < deadline) {
        ShadowLooper.idleMainLooper()
        Thread.sleep(20)
    }
}
