/*
 * Tests MirrorActivity. With CAMERA granted, it shows a mirrored front-camera preview, maps its
 * brightness slider to a label and the window's screenBrightness, and finishes on back. Without
 * the permission, a denied request toasts and closes the screen.
 */
package com.solnotro.bigfontclear.ui.mirror

import android.Manifest.permission.CAMERA
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.widget.ImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MirrorActivityTest {

    private fun open() = Robolectric.buildActivity(MirrorActivity::class.java).setup().get()
        .also { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun frontCameraPreviewBrightnessAndBack() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA)
        val activity = open()
        val b = activity.binding
        // The front camera's frame is mirrored, so its left edge is the black bar.
        val frame = ((b.previewView.getChildAt(0) as ImageView).drawable as BitmapDrawable).bitmap
        assertEquals(Color.BLACK, frame.getPixel(0, 0))

        // The listener is called directly with fromUser true, as a drag would report it.
        shadowOf(b.seekBar).onSeekBarChangeListener.onProgressChanged(b.seekBar, 75, true)
        assertEquals("+50", b.brightnessLabel.text.toString())
        // Progress 75 gives the label +50 and a window brightness of 0.875. Only this one point of
        // each mapping is checked.
        assertEquals(0.875f, activity.window.attributes.screenBrightness, 0.001f)

        b.backButton.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun deniedCameraClosesTheMirror() {
        val activity = open()
        // Without a pre-granted CAMERA, the rationale dialog appears. Its positive button issues
        // the system request.
        ShadowAlertDialog.getLatestAlertDialog().getButton(BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(CAMERA, request.requestedPermissions.single())
        // The denial is sent back through the activity, which must toast and finish.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PERMISSION_DENIED))
        assertEquals("需要相机权限才能使用镜子功能", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }
}
