package app.cardstack

import com.yuyakaido.android.cardstackview.Direction

/** A stack card told of its drag across the stack and of its rewind back on top. */
interface CardStackLifecycleListener {
    fun showOverlayBasedOnDirection(direction: Direction?, progress: Float)
    fun onCardRewound()
}
