package com.zalvara.android

import org.robolectric.shadows.ShadowLooper

/** Runs the main looper until [done] holds or [millis] (ten seconds) pass, while network answers arrive. */
fun awaitMain(millis: Long = 10000, done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + millis
    while (!done() && System.currentTimeMillis() < deadline) {
        ShadowLooper.idleMainLooper()
        Thread.sleep(20)
    }
}
