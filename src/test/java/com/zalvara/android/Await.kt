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

/** Waits until what the login left on the app's background thread is done, so it cannot reach the next test. */
fun java.util.concurrent.Executor.drain() {
    val done = java.util.concurrent.CountDownLatch(1)
    execute { done.countDown() }
    done.await(5, java.util.concurrent.TimeUnit.SECONDS)
}
