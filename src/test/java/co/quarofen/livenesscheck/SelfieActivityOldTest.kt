/*
 * Drives the old selfie screen under Robolectric and checks three things: the instruction it shows
 * for a face at a given size, the hand-off of the captured image, and when the screen closes
 * itself. A test first builds the activity through `open`, which can grant the camera. It then
 * feeds the camera a face through `sees` and waits on the main looper until the overlay's content
 * description matches. Each test builds its own activity, and they share no state.
 */
package co.quarofen.livenesscheck

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.graphics.RectF
import android.hardware.Camera
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import co.quarofen.livenesscheck.camera.CameraSource
import co.quarofen.livenesscheck.camera.GraphicOverlay
import com.zalvara.android.R
import com.zalvara.android.awaitMain
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SelfieActivityOldTest {

    /**
     * `setup()` takes the activity through create, start and resume, so any early `finish()`
     * already shows in `isFinishing`. The camera is granted before the build, so the permission
     * check during creation sees it.
     */
    private fun open(extra: Parcelable?, granted: Boolean = true): SelfieActivityOld {
        if (granted) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val intent = Intent(RuntimeEnvironment.getApplication(), SelfieActivityOld::class.java)
            .putExtra("abcdddd", extra).putExtra("auth_key", "key-42")
        return Robolectric.buildActivity(SelfieActivityOld::class.java, intent).setup().get()
    }

    /**
     * The instruction is read from this overlay's content description, not from a visible text.
     */
    private val SelfieActivityOld.overlay get() = findViewById<GraphicOverlay>(R.id.graphic_overlay)
    private val SelfieActivityOld.capture get() = findViewById<View>(R.id.capture_fab)

    /**
     * The camera sees a face whose box, on the overlay, is the guide circle scaled by [scale]
     * (null: no face); returns the instruction the screen then shows.
     */
    private fun SelfieActivityOld.sees(scale: Float?, expected: String): String {
        // Uses the overlay's laid-out size, so it must run after `setup()`. The guide circle is
        // taken as 0.4 of the shorter side.
        val w = overlay.width.toFloat()
        val h = overlay.height.toFloat()
        val face = scale?.let {
            val r = 0.4f * minOf(w, h) * it
            val box = RectF(w / 2 - r, h / 2 - r, w / 2 + r, h / 2 + r)
            // The screen mirrors the camera's -1000..1000 box and scales it to the overlay.
            Camera.Face().apply {
                // Example with a 1000×1000 overlay and scale 1: r is 400 and the box spans
                // 100..900. Left is −(900−500)·2 = −800 and right is 800, because x is negated and
                // the box's left and right swap. Top is −800 and bottom is 800.
                rect = Rect((-(box.right - w / 2) * 2000 / w).toInt(), ((box.top - h / 2) * 2000 / h).toInt(),
                    (-(box.left - w / 2) * 2000 / w).toInt(), ((box.bottom - h / 2) * 2000 / h).toInt())
            }
        }
        // A null face here stands for a frame with no face in it.
        CameraSource.detect(face, 0)
        // If the text never matches, the wait ends after ten seconds. The actual text is then
        // returned, so the assertion shows what the screen said.
        awaitMain { overlay.contentDescription == expected }
        return overlay.contentDescription.toString()
    }

    @Test
    fun aFaceThatFitsTheCircleEnablesTheCaptureWhichOpensTheSelfie() {
        val activity = open(Authenticator())
        assertFalse(activity.isFinishing)
        // At 0.8 of the circle the face counts as fitting, and only then is the capture button
        // enabled.
        assertEquals("Perfect", activity.sees(0.8f, "Perfect"))
        assertTrue(activity.capture.isEnabled)

        // The click stores the selfie as a file and hands its path to the next screen, together
        // with the `auth_key` passed in and the `old_c` flag.
        activity.capture.performClick()
        val next = shadowOf(activity).nextStartedActivity
        assertEquals(ViewCapturedSelfieImageActivity::class.java.name, next.component!!.className)
        assertEquals("key-42", next.getStringExtra("auth_key"))
        assertTrue(next.getBooleanExtra("old_c", false))
        assertTrue(java.io.File(next.getStringExtra("image_path_key")!!).exists())
        // The screen closes itself once it has handed over the selfie.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theInstructionFollowsWhereTheFaceIs() {
        val activity = open(Authenticator())
        // The scales step outwards: 0.3 is too small, 0.9 fits, 1.1 is too large, 1.5 is outside
        // the circle and null is no face. The capture stays disabled in every case except a fit.
        assertEquals("Come Closer", activity.sees(0.3f, "Come Closer"))
        assertFalse(activity.capture.isEnabled)
        assertEquals("Perfect", activity.sees(0.9f, "Perfect"))
        assertEquals("Move Away", activity.sees(1.1f, "Move Away"))
        assertFalse(activity.capture.isEnabled)
        assertEquals("Face not in circle", activity.sees(1.5f, "Face not in circle"))
        assertEquals("Align you face in the circle", activity.sees(null, "Align you face in the circle"))
        assertFalse(activity.capture.isEnabled)
    }

    @Test
    fun onlyTheAuthenticatorsCallerAndAGrantedCameraKeepTheScreen() {
        // An absent extra and a plain `Bundle` in its place both close the screen during setup.
        // Only an `Authenticator` keeps it open.
        assertTrue(open(null).isFinishing)
        assertTrue(open(Bundle()).isFinishing)

        val refused = open(Authenticator(), granted = false)
        // The camera was not granted for this activity, and the denial is delivered by hand as the
        // result of the request.
        refused.onRequestPermissionsResult(11, arrayOf(Manifest.permission.CAMERA), intArrayOf(PackageManager.PERMISSION_DENIED))
        assertTrue(refused.isFinishing)
    }
}
