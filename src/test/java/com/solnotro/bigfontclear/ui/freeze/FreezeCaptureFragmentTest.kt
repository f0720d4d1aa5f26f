/*
 * Declares openDestination, which the frame library tests also use, and tests
 * FreezeCaptureFragment inside MainActivity. The first test opens the capture screen with an
 * initialZoom argument, moves the zoom and brightness sliders, and captures, waiting until
 * FreezeReadingActivity starts with a saved image. The second holds the camera callbacks in a
 * paused executor until the user has left, then checks that the late result starts nothing. The
 * third checks the permission dialog and the hint shown when it is declined.
 */
package com.solnotro.bigfontclear.ui.freeze

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.BitmapFactory
import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import org.robolectric.RuntimeEnvironment
import com.solnotro.bigfontclear.MainActivity
import com.solnotro.bigfontclear.R
import com.solnotro.bigfontclear.ui.magnifier.freeze.FreezeReadingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.util.concurrent.PausedExecutorService
import org.robolectric.shadows.ShadowAlertDialog
import java.io.File

/** MainActivity and its current nav destination, once the main looper has run. */
fun openDestination(destination: Int, args: android.os.Bundle? = null): Pair<MainActivity, Fragment> {
    // visible() attaches the window so views lay out and report isShown; the first idle lets the
    // start destination settle before navigating.
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
    shadowOf(Looper.getMainLooper()).idle()
    activity.navigateTo(destination, args)
    shadowOf(Looper.getMainLooper()).idle()
    // The current destination is the primary navigation fragment of the NavHostFragment's child
    // manager, which the Navigation library sets to the shown destination.
    val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    return activity to host.childFragmentManager.primaryNavigationFragment!!
}

@RunWith(RobolectricTestRunner::class)
class FreezeCaptureFragmentTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun captureWithZoomAndBrightnessOpensTheReader() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // initialZoom 3 must reach both the label and the camera's zoom state before any slider
        // moves.
        val (activity, fragment) = openDestination(R.id.navigation_home_unalt, bundleOf("initialZoom" to 3f))
        val capture = fragment as FreezeCaptureFragment
        val b = capture.binding
        assertEquals("3.0x", b.tvZoomRatio.text.toString())
        assertEquals(3f, capture.camera!!.cameraInfo.zoomState.value!!.zoomRatio)

        // Progress 100 gives 8x on the label, the title and the camera's zoom state.
        shadowOf(b.seekbarCamera).onSeekBarChangeListener.onProgressChanged(b.seekbarCamera, 100, true)
        assertEquals("8.0x", b.tvZoomRatio.text.toString())
        assertEquals(app.getString(R.string.freeze_camera_zoom_align, 8f), b.tvCameraTitle.text.toString())
        assertEquals(8f, capture.camera!!.cameraInfo.zoomState.value!!.zoomRatio)

        shadowOf(b.seekbarBrightness).onSeekBarChangeListener.onProgressChanged(b.seekbarBrightness, 30, true)
        // Brightness progress 30 becomes 0.3 on the window's screenBrightness, which takes a
        // fraction from 0 to 1.
        assertEquals(0.3f, activity.window.attributes.screenBrightness, 0.001f)

        b.btnCapture.performClick()
        // Capture completes on other threads, so the loop sleeps 10 ms and idles until an activity
        // start appears, for up to about two seconds. Once the start appears, the remaining passes
        // do nothing.
        repeat(200) {
            if (shadowOf(activity).peekNextStartedActivity() == null) {
                Thread.sleep(10)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(FreezeReadingActivity::class.java.name, started.component!!.className)
        val path = started.getStringExtra("freeze_image_path")!!
        // Decoding the file proves the image was written and has the expected 640 px width.
        assertEquals(640, BitmapFactory.decodeFile(path).width)
    }

    @Test
    fun aCaptureSavedAfterTheScreenIsLeftIsDropped() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val (activity, fragment) = openDestination(R.id.navigation_home_unalt)
        // The camera's callbacks wait here; like a real executor's, its shutdown drops no task.
        val held = object : PausedExecutorService() { override fun shutdown() {} }
        // The field is swapped by reflection after the fragment is created, so the capture work
        // queued by the button press lands on the held executor.
        FreezeCaptureFragment::class.java.getDeclaredField("cameraExecutor").apply { isAccessible = true }.set(fragment, held)
        (fragment as FreezeCaptureFragment).binding.btnCapture.performClick()
        // Back leaves the capture screen, and the fragment must be detached before the held
        // callbacks run.
        activity.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(fragment.isAdded)
        // Running the held tasks now delivers the capture result to a fragment that is no longer
        // added, and no activity may start.
        held.runAll()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun withoutPermissionAskThenShowTheHint() {
        val (_, fragment) = openDestination(R.id.navigation_home_unalt)
        // Without CAMERA granted, opening the screen shows a platform AlertDialog, not the
        // appcompat one, with the permission title.
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals(app.getString(R.string.freeze_camera_permission_title), shadowOf(dialog).title.toString())
        // Declining shows the no-permission hint and leaves no pending_crop_raw.png in the cache.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue((fragment as FreezeCaptureFragment).binding.tvNoPermission.isShown)
        assertTrue(!File(app.cacheDir, "pending_crop_raw.png").exists())
    }
}
