package app.liveevents

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.WindowManager

/**
 * Lays the content out behind the system bars and gives both bars a
 * semi-transparent black color.
 */
fun Activity.applyTransparentSystemBars() {
    // LAYOUT_STABLE keeps the insets constant if the bars later hide or show.
    window.decorView.systemUiVisibility =
        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
            View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    window.clearFlags(
        WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or
            WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
    )
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
    window.apply {
        // Alpha 64 of 255 gives black at about 25% opacity.
        val transColor = Color.argb(64, 0, 0, 0)
        statusBarColor = transColor
        navigationBarColor = transColor
    }
}
