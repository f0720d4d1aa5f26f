/*
 * Tests MagnifierFragment in two hosts: ToolMagnifierActivity, which puts it in
 * fragmentContainerFrame, and the main screen's magnifier tab. Each test either answers the camera
 * rationale dialog or pre-grants CAMERA, then checks the fragment's camera, binding views, icons
 * and toasts. With the permission granted, the bound camera reports a zoom state, so button clicks
 * are checked against live zoom ratios. A capture writes a file under cacheDir/photos and leaves
 * the camera paused.
 */
package com.solnotro.bigfontclear.ui.magnifier

import android.Manifest.permission.CAMERA
import android.content.DialogInterface.BUTTON_NEGATIVE
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.os.Looper
import android.view.View
import android.widget.ImageView
import com.solnotro.bigfontclear.R
import com.solnotro.bigfontclear.ui.home.MainScreen
import com.solnotro.bigfontclear.ui.home.MainScreen.shown
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.util.concurrent.PausedExecutorService
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class ToolMagnifierActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Runs everything queued on the main looper. The dialog clicks, permission results and camera
     * callbacks in these tests only take effect after it.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The magnifier as the Home "medicine" card opens it. */
    private fun open(): MagnifierFragment {
        // The extras set a 1.5x starting step inside a 1.0 to 2.5 range, which the zoom and scene
        // toasts below are checked against.
        val intent = Intent(app, ToolMagnifierActivity::class.java).putExtra("scene_id", "medicine")
            .putExtra("default_zoom", 1.5f).putExtra("min_zoom", 1.0f).putExtra("max_zoom", 2.5f)
        val activity = Robolectric.buildActivity(ToolMagnifierActivity::class.java, intent).setup().get()
        idle()
        return activity.supportFragmentManager.findFragmentById(R.id.fragmentContainerFrame) as MagnifierFragment
    }

    private fun ImageView.icon() = shadowOf(drawable).createdFromResId

    /**
     * Reads the ratio from the bound camera. Both !! throw if no camera is bound or no zoom state
     * has been posted yet, so it is called only where CAMERA was granted.
     */
    private fun MagnifierFragment.zoom() = camera!!.cameraInfo.zoomState.value!!.zoomRatio

    @Test
    fun deniedCameraShowsTheHint() {
        val fragment = open()
        // No permission is granted here, so the rationale dialog is showing. Its positive button
        // leads to the CAMERA request that the shadow records.
        ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_POSITIVE).performClick()
        idle()
        val activity = fragment.requireActivity()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(CAMERA, request.requestedPermissions.single())
        // The denial is fed back through the activity. That makes the fragment show the hint and
        // the toast and leaves camera null.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PERMISSION_DENIED))
        idle()
        assertEquals(View.VISIBLE, fragment.binding.permissionHint.visibility)
        assertEquals(app.getString(R.string.permission_camera_denied), ShadowToast.getTextOfLatestToast())
        assertNull(fragment.camera)
    }

    @Test
    fun cancelInTheMagnifierTabShowsTheHintAndKeepsTheApp() {
        // Here the fragment lives in the main screen's tab. Cancelling must only show the hint,
        // and must not finish the host.
        val main = MainScreen.launch(R.id.nav_magnifier)
        val fragment = main.shown() as MagnifierFragment
        ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_NEGATIVE).performClick()
        idle()
        assertEquals(View.VISIBLE, fragment.binding.permissionHint.visibility)
        assertFalse(main.isFinishing)
    }

    @Test
    fun controlsChangeWhatTheMagnifierShows() {
        shadowOf(app).grantPermissions(CAMERA)
        val f = open()
        val b = f.binding
        assertEquals(View.GONE, b.permissionHint.visibility)
        // The scene's 1.5x step lands inside the camera's own zoom range, above 1x.
        val start = f.zoom()
        assertTrue(start > 1f)
        // One zoom-in step from 1.5x toasts 2.0x, so a step adds 0.5x here.
        b.btnZoomIn.performClick()
        assertEquals("2.0x", ShadowToast.getTextOfLatestToast())
        assertTrue(f.zoom() > start)

        b.panelToggle.performClick()
        assertEquals(View.VISIBLE, b.sceneContainer.visibility)
        assertEquals(R.mipmap.ic_magnifier_panel_open, b.panelToggle.icon())
        val sign = b.root.findViewById<View>(R.id.sceneSign)!!
        // The sign scene jumps to 2.5x, the top of the range passed in the intent, and marks its
        // chip selected.
        sign.performClick()
        assertTrue(sign.isSelected)
        assertEquals("2.5x", ShadowToast.getTextOfLatestToast())

        b.torchButton.performClick()
        assertEquals(R.mipmap.ic_magnifier_torch_on, b.torchButton.icon())
        // Flipping to the front camera also resets the torch icon to off. A later torch tap there
        // only toasts.
        b.btnFlip.performClick()
        idle()
        assertEquals(R.mipmap.ic_magnifier_camera_front, b.btnFlip.icon())
        assertEquals(R.mipmap.ic_magnifier_torch_off, b.torchButton.icon())
        b.torchButton.performClick()
        assertEquals("前置摄像头不支持闪光灯", ShadowToast.getTextOfLatestToast())

        b.btnBrightness.performClick()
        assertEquals(View.VISIBLE, b.brightnessOverlay.visibility)
        // Progress 50 gives an overlay alpha of 0.35. Only this one point of the mapping is
        // checked.
        b.brightnessSlider.progress = 50
        assertEquals(0.35f, b.brightnessOverlay.alpha, 0.001f)

        // The first tap pauses and shows the play icon. The second tap resumes, but only after the
        // looper runs, and the pause icon returns.
        b.settingsTransparent.performClick()
        assertEquals(R.mipmap.ic_magnifier_play, b.settingsTransparent.icon())
        b.settingsTransparent.performClick()
        idle()
        assertEquals(R.mipmap.ic_magnifier_pause, b.settingsTransparent.icon())

        // Capture writes the frame and then holds it: the camera is let go and "play" resumes.
        b.btnShutter.performClick()
        // Capture finishes off the main thread. The test polls up to 100 times, 20 ms apart (about
        // 2 s), draining the looper each round until cameraPaused turns true.
        repeat(100) { if (!f.cameraPaused) { Thread.sleep(20); idle() } }
        assertTrue(f.cameraPaused)
        assertEquals(R.mipmap.ic_magnifier_play, b.settingsTransparent.icon())
        // single() also asserts that exactly one non-empty file was written into cacheDir/photos.
        assertTrue(File(app.cacheDir, "photos").listFiles()!!.single().length() > 0)
    }

    @Test
    fun aCaptureSavedAfterTheScreenIsLeftIsDropped() {
        shadowOf(app).grantPermissions(CAMERA)
        val f = open()
        // The camera's callbacks wait here; like a real executor's, its shutdown drops no task.
        val held = object : PausedExecutorService() { override fun shutdown() {} }
        // Swapped in before the shutter click, so the capture's callbacks are queued instead of
        // run. runAll below releases them only after the fragment has been removed.
        f.cameraExecutor = held
        f.binding.btnShutter.performClick()
        f.parentFragmentManager.beginTransaction().remove(f).commitNow()
        held.runAll()
        idle()
        // After removal, the late callback still writes the photo but leaves cameraPaused false.
        assertFalse(f.cameraPaused)
        assertTrue(File(app.cacheDir, "photos").listFiles()!!.single().length() > 0)
    }
}
