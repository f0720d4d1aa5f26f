/*
 * Drives MagnifierActivity under Robolectric on a 600x900 dp screen through one flow. The capture
 * button launches a GET_CONTENT picker, a PNG registered behind a content Uri is returned as its
 * result, and the decoded bitmap becomes the magnifier view's source. Touches then move the lens,
 * and the zoom slider sets the activity's scale. A recording Canvas shows that the brightness
 * filter reaches both bitmap draws.
 */
package com.solnotro.bigfontclear.ui.magnifier

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w600dp-h900dp")
class MagnifierActivityTest {

    /**
     * Builds a single-pointer event with zero down and event times and no meta state. The return
     * value says whether the view consumed the event, which is what the lens hit checks below
     * assert on.
     */
    private fun View.touch(action: Int, x: Float, y: Float) = dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0))

    @Test
    fun pickedPhotoShowsTheLensFollowsADragAndTheSliderZoomsIn() {
        val activity = Robolectric.buildActivity(MagnifierActivity::class.java).setup().get()
        val b = activity.binding
        // The picker opens straight away: Android 13+ grants no storage permission and needs none.
        b.btnCapture.performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_GET_CONTENT, pick.action)

        // The gallery hands back a content Uri of a 400x300 picture.
        val png = ByteArrayOutputStream()
        Bitmap.createBitmap(IntArray(400 * 300) { Color.BLUE }, 400, 300, Bitmap.Config.ARGB_8888)
            .compress(Bitmap.CompressFormat.PNG, 100, png)
        val photo = Uri.parse("content://gallery/photo/1")
        shadowOf(activity.contentResolver).registerInputStream(photo, ByteArrayInputStream(png.toByteArray()))
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, Intent().setData(photo))
        // Runs the work posted when the result arrives, so the picture is in place before the
        // visibility and width checks.
        shadowOf(Looper.getMainLooper()).idle()
        val view = b.magnifierView
        assertEquals(View.VISIBLE, view.visibility)
        assertEquals(View.GONE, b.underLight.visibility)
        assertEquals(400, view.sourceImage!!.width)

        // The lens starts in the middle; dragged 300 px left, it is found there and no longer in the middle.
        val cx = view.width / 2f
        val cy = view.height / 2f
        assertTrue(view.touch(MotionEvent.ACTION_DOWN, cx, cy))
        assertTrue(view.touch(MotionEvent.ACTION_MOVE, cx - 300, cy))
        view.touch(MotionEvent.ACTION_UP, cx - 300, cy)
        assertFalse(view.touch(MotionEvent.ACTION_DOWN, cx, cy))
        assertTrue(view.touch(MotionEvent.ACTION_DOWN, cx - 300, cy))

        // Only two points of the progress-to-scale mapping are pinned: 100 gives 3.0 and 20 gives
        // 1.0, each within 0.001. Values in between are not checked.
        b.seekBarZoom.progress = 100
        assertEquals(3.0f, activity.scale, 0.001f)
        b.seekBarZoom.progress = 20
        assertEquals(1.0f, activity.scale, 0.001f)

        // The brightness reaches the magnified lens as well as the picture.
        b.seekBarBrightness.progress = 50
        val filters = mutableListOf<ColorFilter?>()
        // A bare Canvas subclass records the colour filter of each drawBitmap call that has a
        // RectF destination. Only that overload is captured, so the view must draw both bitmaps
        // through it.
        view.draw(object : Canvas() {
            override fun drawBitmap(bitmap: Bitmap, src: Rect?, dst: RectF, paint: Paint?) { filters += paint?.colorFilter }
        })
        // Exactly two draws are expected. assertSame demands one shared ColorFilter instance, not
        // merely equal ones.
        assertEquals(2, filters.size)
        assertNotNull(filters[0])
        assertSame(filters[0], filters[1])
    }
}
