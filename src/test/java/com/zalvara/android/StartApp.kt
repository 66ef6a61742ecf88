/*
 * Starts the app from its launcher intent against the local backend run by the rule. It follows
 * each screen that opens another and closes itself, then prints the visible texts of the last
 * screen and saves a PNG of it. Native graphics mode lets `draw` render real pixels into the
 * bitmap. The rule resets static singletons before and after, so a run starts like a new process.
 */
package com.zalvara.android

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/**
 * The start command (README): with the stand-in backend running, opens the manifest's launcher
 * activity through the real Application, follows the screens it opens, prints the visible texts of
 * the screen it lands on and writes a screenshot to target/screenshots/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    /**
     * The rule starts the backend on the port of `api_base_url` before the test. Afterwards it
     * waits for queued work and shuts the backend down.
     */
    @get:Rule
    val backendRule = StandInBackendRule()

    /**
     * The launch intent names the activity class, so each step builds that class by reflection
     * from the intent's component.
     */
    @Test
    fun start() {
        val context = RuntimeEnvironment.getApplication()
        var intent: Intent? = context.packageManager.getLaunchIntentForPackage(context.packageName)
        var activity: Activity? = null
        // The loop moves on only while the current screen is finishing. A screen that starts
        // another but stays open is where the walk ends.
        while (intent != null) {
            activity = Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
                .setup().get()
            // Runs the work the new screen posted to the main looper, so an activity it starts is
            // recorded before the check below.
            ShadowLooper.idleMainLooper()
            // `nextStartedActivity` also removes the intent from the queue, so each started intent
            // is followed at most once.
            intent = shadowOf(activity).nextStartedActivity?.takeIf { activity.isFinishing }
        }
        val root = activity!!.window.decorView.rootView
        println("Screen: ${activity.javaClass.name}")
        texts(root).forEach { println("  $it") }
        // A view not yet laid out has zero size, and `createBitmap` rejects a zero width or
        // height, so each side is held at one pixel or more.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The `screenshot.dir` system property overrides the output folder.
        val file = File(System.getProperty("screenshot.dir", "target/screenshots"), "start.png")
        file.parentFile!!.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.absolutePath}")
    }

    /**
     * Walks the view tree depth first. Hidden branches and texts that are blank or wholly off
     * screen are skipped. Buttons and edit fields are subclasses of `TextView`, so their texts are
     * listed too.
     */
    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() && view.getGlobalVisibleRect(Rect()) })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
