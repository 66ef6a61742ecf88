package com.zalvara.android

import org.robolectric.shadows.ShadowLooper

/** Runs the main looper until [done] holds or ten seconds pass, while network answers arrive. */
fun awaitMain(done: () -> Boolean) = awaitMain(10000, done)

/** Runs the main looper until [done] holds or [millis] pass. */
fun awaitMain(millis: Long, done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + millis
    while (!done() && System.currentTimeMillis() < deadline) {
        ShadowLooper.idleMainLooper()
        Thread.sleep(20)
    }
}
