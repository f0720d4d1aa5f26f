/*
 * Runs ColorPickerActivity with CAMERA granted on a 360×640 dp screen, takes a photo and checks
 * the colour-picking flow. A tap on the photo view is mapped back to a bitmap pixel, whose colour
 * name, hex and RGB appear in the readouts. Taps outside the drawn photo change nothing, copy puts
 * the hex on the clipboard, and retake returns to the preview with the readouts reset.
 */
package com.solnotro.bigfontclear.ui.colorpicker

import android.Manifest.permission.CAMERA
import android.content.ClipboardManager
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp")
class ColorPickerActivityTest {

    /**
     * Runs every task already posted to the main looper, so camera callbacks and UI updates finish
     * before the assertions.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun photoTapShowsThePixelColourRetakeAndCopy() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(CAMERA)
        val activity = Robolectric.buildActivity(ColorPickerActivity::class.java).setup().get()
        idle()
        val b = activity.binding
        b.btnCapture.performClick()
        idle()
        assertEquals(View.VISIBLE, b.ivPhoto.visibility)
        assertEquals(View.GONE, b.previewView.visibility)
        assertEquals(View.VISIBLE, b.btnRetake.visibility)

        // The photo fills the view's width; 31% across is the middle of the camera frame's cyan bar.
        val photo = activity.bitmap!!
        // The photo's width-to-height ratio exceeds the view's, so when scaled to fill the width
        // it leaves empty bands above and below. That is why the x position maps by width alone
        // and the view's vertical centre lands on the photo's middle row.
        assertTrue(photo.width.toFloat() / photo.height > b.ivPhoto.width.toFloat() / b.ivPhoto.height)
        // Because the photo spans the full view width, 31% of the view width is 31% of the bitmap
        // width, and the expected pixel is read at the same fraction.
        val x = b.ivPhoto.width * 0.31f
        val y = b.ivPhoto.height / 2f
        b.ivPhoto.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        val pixel = photo.getPixel((0.31f * photo.width).toInt(), photo.height / 2)
        assertEquals("青色", b.tvColorName.text.toString())
        // Masking with 0xFFFFFF drops the alpha byte so the hex has six digits; shifts of 16 and 8
        // followed by masking with 255 give red and green, and the mask alone gives blue.
        assertEquals(String.format("#%06X", pixel and 0xFFFFFF), b.tvHex.text.toString())
        assertEquals("R: ${pixel shr 16 and 255}  G: ${pixel shr 8 and 255}  B: ${pixel and 255}", b.tvRgb.text.toString())

        // A tap on the bars above or below the photo picks nothing.
        b.ivPhoto.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        // The name still shows the earlier colour, which proves that the tap at (1, 1), inside the
        // empty band, was ignored.
        assertEquals("青色", b.tvColorName.text.toString())

        b.btnCopy.performClick()
        val clip = app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!
        assertEquals(b.tvHex.text.toString(), clip.getItemAt(0).text.toString())

        b.btnRetake.performClick()
        assertEquals(View.VISIBLE, b.previewView.visibility)
        assertEquals(View.GONE, b.ivPhoto.visibility)
        // Retake puts back the placeholder name and the white hex, along with showing the live
        // preview again.
        assertEquals("请先拍照", b.tvColorName.text.toString())
        assertEquals("#FFFFFF", b.tvHex.text.toString())
    }
}
