/*
 * A single Robolectric test for the recent frames on the home fragment. Two frames are saved in
 * FreezeIndexStore, and the screen must show the newer one as the last frame, with a thumbnail and
 * a "filter · date" line, and list it in the recent strip. Tapping that entry in the strip opens
 * FreezeCaptureFragment with the camera zoomed to that frame's filter zoom.
 */
package com.solnotro.bigfontclear.ui.home

import android.Manifest
import android.os.Looper
import android.widget.ImageView
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.solnotro.bigfontclear.R
import com.solnotro.bigfontclear.ui.freeze.FreezeCaptureFragment
import com.solnotro.bigfontclear.ui.freeze.openDestination
import com.solnotro.bigfontclear.ui.magnifier.freeze.FrameScene
import com.solnotro.bigfontclear.ui.magnifier.freeze.FreezeFilter
import com.solnotro.bigfontclear.ui.magnifier.freeze.FreezeIndexStore
import com.solnotro.bigfontclear.ui.magnifier.freeze.writeFrameImage
import freezereading.SavedReadingFrame
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1000dp-h1600dp")
class RecentFramesTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun lastFrameAndRecentStripShownAndARecentFrameOpensCaptureAtItsFilterZoom() {
        // Granting the camera permission lets the capture fragment bind its camera once the test
        // navigates to it.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Both index entries point to the same image file, written by writeFrameImage.
        val image = writeFrameImage().path
        // A fixed time makes the formatted date predictable; the "old" frame is 1000 ms earlier,
        // so "new" is the latest.
        val time = 1_700_000_000_000L
        FreezeIndexStore.saveIndex(app, arrayListOf(
            SavedReadingFrame("old", image, FreezeFilter.ORIGINAL.id, FrameScene.OTHER.key, "旧的", time - 1000),
            SavedReadingFrame("new", image, FreezeFilter.LARGE_FONT.id, FrameScene.DOCUMENT.key, "", time),
        ))
        val (activity, fragment) = openDestination(R.id.ruiheHomeFragment)
        val b = (fragment as RuiheHomeFragment).binding!!
        assertNotNull(b.ivLastFreeze.drawable)
        val date = SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(Date(time))
        // The newest frame has an empty title, so the description uses the filter's displayName,
        // then " · ", then the date.
        assertEquals("${FreezeFilter.LARGE_FONT.displayName} · $date", b.tvLastFreezeDesc.text.toString())
        // Moves the main-looper clock forward 50 ms so delayed work runs before the strip's rows
        // are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        // Position 1 of the strip must hold the LARGE_FONT frame, with its filter name and a
        // thumbnail.
        val recent = b.rvRecentFreeze.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals(FreezeFilter.LARGE_FONT.displayName, recent.findViewById<TextView>(R.id.titleTextView).text.toString())
        assertNotNull(recent.findViewById<ImageView>(R.id.thumbnailImageView).drawable)

        recent.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val capture = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.primaryNavigationFragment as FreezeCaptureFragment
        // The zoom is read from the camera's live zoom state, so this checks the zoom actually
        // applied and not only the argument passed.
        assertEquals(FreezeFilter.LARGE_FONT.zoom, capture.camera!!.cameraInfo.zoomState.value!!.zoomRatio)
    }
}
