/*
 * Tests FreezeReadingActivity, which opens a frozen frame from a file path in its intent. It also
 * tests FreezeIndexStore, which keeps saved frames in an index under filesDir/freeze_reading. A
 * helper writes a 64x48 colour-bar PNG into cacheDir. The tests then switch filters and scenes,
 * toggle compare mode, drag and pinch the image matrix, save, export, share and delete, and reopen
 * a saved frame by its id. Touches are built as multi-pointer MotionEvents so a pinch can be sent,
 * and the main looper is drained after opening and after each filter change.
 */
package com.solnotro.bigfontclear.ui.magnifier.freeze

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.provider.MediaStore
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import org.robolectric.RuntimeEnvironment
import com.google.android.material.chip.Chip
import com.solnotro.bigfontclear.R
import common.FrameIdStore
import freezereading.SavedReadingFrame
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File

/** A colour-bar picture, as a frozen camera frame, written where FreezeReadingActivity reads it. */
fun writeFrameImage(name: String = "frame.png"): File {
    val ctx = RuntimeEnvironment.getApplication()
    // Eight colours, one per 8-pixel-wide column band. The index (x % 64) / 8 takes x from 0..63
    // to bands 0..7; for example, column 20 falls in band 2.
    val colours = intArrayOf(-0x1, -0x100, -0xff0001, -0xff0100, -0xff01, -0x10000, -0xffff01, -0x1000000)
    val pixels = IntArray(64 * 48) { colours[(it % 64) / 8] }
    val file = File(ctx.cacheDir, name)
    // PNG is lossless, so the activity decodes exactly these pixels and sameAs against its source
    // bitmap is meaningful.
    file.outputStream().use { Bitmap.createBitmap(pixels, 64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
    return file
}

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1000dp-h1600dp")
class FreezeReadingActivityTest {
    private val ctx = RuntimeEnvironment.getApplication()

    /**
     * The frame id extra stays null for a fresh frame. visible() attaches the window, so the views
     * are laid out before lookups such as findViewHolderForAdapterPosition.
     */
    private fun open(path: String, frameId: String? = null) = Robolectric.buildActivity(
        FreezeReadingActivity::class.java,
        Intent(ctx, FreezeReadingActivity::class.java).putExtra("freeze_image_path", path).putExtra("freeze_frame_id", frameId),
    ).setup().visible().get().also { shadowOf(Looper.getMainLooper()).idle() }

    private fun shown(view: ImageView) = (view.drawable as BitmapDrawable).bitmap

    /**
     * Assumes one chip per FreezeFilter in enum order, so an entry's ordinal is its adapter
     * position. The !! fails if that holder is not laid out.
     */
    private fun chip(activity: FreezeReadingActivity, filter: FreezeFilter) =
        activity.binding.rvFilters.findViewHolderForAdapterPosition(filter.ordinal)!!.itemView as Chip

    /**
     * Coordinates come as x,y pairs, one pair per pointer, so n is half the count. Pointer ids run
     * 0..n-1 to match the pointer index carried by ACTION_POINTER_DOWN.
     */
    private fun touch(view: View, action: Int, vararg points: Float): Boolean {
        val n = points.size / 2
        val ids = Array(n) { MotionEvent.PointerProperties().apply { id = it; toolType = MotionEvent.TOOL_TYPE_FINGER } }
        val coords = Array(n) { MotionEvent.PointerCoords().apply { x = points[2 * it]; y = points[2 * it + 1]; pressure = 1f; size = 1f } }
        val t = SystemClock.uptimeMillis()
        // Down and event time are both the current uptime. Meta state, buttons, device, edge
        // flags, source and flags are zero, and precision is 1 on both axes.
        return view.dispatchTouchEvent(MotionEvent.obtain(t, t, action, n, ids, coords, 0, 0, 1f, 1f, 0, 0, 0, 0))
    }

    @Test
    fun missingImageToastsAndCloses() {
        // No file exists at this path, so opening must toast the missing-image string and finish.
        val activity = open(File(ctx.cacheDir, "gone.png").path)
        assertEquals(ctx.getString(R.string.freeze_missing_image), ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun readWithFiltersScenesCompareAndZoom() {
        val activity = open(writeFrameImage().path)
        val b = activity.binding
        assertTrue(shown(b.ivSingle).sameAs(activity.sourceBitmap))
        assertTrue(chip(activity, FreezeFilter.ORIGINAL).isChecked)

        // Every filter but ORIGINAL renders other pixels than the original.
        for (filter in FreezeFilter.entries.drop(1)) {
            chip(activity, filter).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(filter, activity.filter)
            assertTrue(chip(activity, filter).isChecked)
            // The filter's name is the failure message, naming the filter that left the pixels
            // unchanged.
            assertTrue(filter.name, !shown(b.ivSingle).sameAs(activity.sourceBitmap))
        }

        (b.chipScenes.getChildAt(FrameScene.NEWSPAPER.ordinal) as Chip).performClick()
        assertEquals(FrameScene.NEWSPAPER, activity.scene)

        // Compare mode swaps the single view for a container whose ivOriginal holds the unfiltered
        // source. A second click restores single mode.
        b.btnCompare.performClick()
        assertEquals(View.VISIBLE, b.compareContainer.visibility)
        assertEquals(View.GONE, b.singleContainer.visibility)
        assertTrue(shown(b.ivOriginal).sameAs(activity.sourceBitmap))
        b.btnCompare.performClick()
        assertEquals(View.VISIBLE, b.singleContainer.visibility)

        // Drag moves the picture; a pinch apart enlarges it.
        val before = FloatArray(9).also { b.ivSingle.imageMatrix.getValues(it) }
        touch(b.ivSingle, MotionEvent.ACTION_DOWN, 100f, 100f)
        touch(b.ivSingle, MotionEvent.ACTION_MOVE, 160f, 130f)
        touch(b.ivSingle, MotionEvent.ACTION_UP, 160f, 130f)
        val moved = FloatArray(9).also { b.ivSingle.imageMatrix.getValues(it) }
        // Moving the finger from (100,100) to (160,130) must shift the translation by exactly 60
        // and 30, so a drag maps one to one.
        assertEquals(before[Matrix.MTRANS_X] + 60f, moved[Matrix.MTRANS_X], 0.01f)
        assertEquals(before[Matrix.MTRANS_Y] + 30f, moved[Matrix.MTRANS_Y], 0.01f)
        touch(b.ivSingle, MotionEvent.ACTION_DOWN, 300f, 300f)
        // The second pointer goes down at index 1, encoded by shifting the index into the action's
        // pointer-index bits. The two fingers start 100 px apart.
        touch(b.ivSingle, MotionEvent.ACTION_POINTER_DOWN or (1 shl MotionEvent.ACTION_POINTER_INDEX_SHIFT), 300f, 300f, 400f, 300f)
        // Each move spreads the fingers 40 px further. After ten moves they are 500 px apart, five
        // times the start. The test only asks for more than 1.5x scale.
        for (d in 1..10) touch(b.ivSingle, MotionEvent.ACTION_MOVE, 300f - 20 * d, 300f, 400f + 20 * d, 300f)
        val zoomed = FloatArray(9).also { b.ivSingle.imageMatrix.getValues(it) }
        assertTrue(zoomed[Matrix.MSCALE_X] > moved[Matrix.MSCALE_X] * 1.5f)
    }

    @Test
    fun saveExportShareAndDelete() {
        val activity = open(writeFrameImage().path)
        val b = activity.binding
        // The filter and scene picked here are what the saved index entry must record.
        chip(activity, FreezeFilter.LARGE_FONT).performClick()
        (b.chipScenes.getChildAt(FrameScene.MEDICINE.ordinal) as Chip).performClick()
        b.etNote.setText("降压药 一日两次")
        // Saving twice with a changed note must update one entry, not add a second; single() below
        // fails on two.
        b.btnSave.performClick()
        b.etNote.setText("降压药 一日三次")
        b.btnSave.performClick()
        val saved = FreezeIndexStore.loadIndex(ctx).single()
        assertEquals(listOf(FreezeFilter.LARGE_FONT.id, FrameScene.MEDICINE.key, "降压药 一日三次"), listOf(saved.filterId, saved.sceneTag, saved.note))
        // The image is copied into filesDir/freeze_reading. The copy decodes to the unfiltered
        // source pixels, not the filtered view.
        assertTrue(saved.imagePath.startsWith(File(ctx.filesDir, "freeze_reading").path))
        assertTrue(BitmapFactory.decodeFile(saved.imagePath).sameAs(activity.sourceBitmap))
        assertEquals(View.VISIBLE, b.btnDelete.visibility)

        val exported = ByteArrayOutputStream()
        // Registers the stream under EXTERNAL_CONTENT_URI/1, the Uri the first insert into the
        // shadow resolver is expected to return, so the exported JPEG lands here.
        shadowOf(ctx.contentResolver).registerOutputStream(Uri.parse("${MediaStore.Images.Media.EXTERNAL_CONTENT_URI}/1"), exported)
        b.btnExport.performClick()
        assertEquals(ctx.getString(R.string.freeze_exported), ShadowToast.getTextOfLatestToast())
        val jpeg = exported.toByteArray()
        // A width of 64 shows the export keeps the frame's full size.
        assertEquals(64, BitmapFactory.decodeByteArray(jpeg, 0, jpeg.size).width)

        b.btnShare.performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        // The chooser wraps the real send intent in EXTRA_INTENT. The suppression covers the
        // deprecated typed getParcelableExtra.
        @Suppress("DEPRECATION") val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        @Suppress("DEPRECATION") val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The shared Uri must use the FileProvider authority made of the package name plus
        // .fileprovider.
        assertEquals(ctx.packageName + ".fileprovider", uri.authority)

        b.btnDelete.performClick()
        assertTrue(FreezeIndexStore.loadIndex(ctx).isEmpty())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun savedFrameReopensWithItsNoteSceneAndCheckedFilter() {
        val image = writeFrameImage()
        // Seeds one entry with id f1. Its filter, scene and note must be restored when the
        // activity opens with that id.
        FreezeIndexStore.saveIndex(ctx, arrayListOf(SavedReadingFrame("f1", image.path, FreezeFilter.GRAY_SOFT.id, FrameScene.SIGN.key, "站牌", 1L)))
        val activity = open(image.path, "f1")
        assertEquals("站牌", activity.binding.etNote.text.toString())
        assertEquals(FrameScene.SIGN, activity.scene)
        assertTrue(chip(activity, FreezeFilter.GRAY_SOFT).isChecked)
        assertTrue(!chip(activity, FreezeFilter.ORIGINAL).isChecked)
        // The restored filter is rendered straight away, so the shown bitmap already differs from
        // the source.
        assertTrue(!shown(activity.binding.ivSingle).sameAs(activity.sourceBitmap))
    }

    @Test
    fun indexStoreSurvivesBadJsonAndForgetsSeenMarkOfRemovedFrame() {
        // Malformed JSON in index.json must load as an empty list, not throw.
        val file = File(ctx.filesDir, "freeze_reading/index.json").apply { parentFile!!.mkdirs(); writeText("{not json") }
        assertTrue(FreezeIndexStore.loadIndex(ctx).isEmpty())
        file.delete()
        FreezeIndexStore.saveIndex(ctx, arrayListOf(SavedReadingFrame("a", "p", "original", "other", "", 1L)))
        // Toggling seen adds the id to FrameIdStore. Removing the entry must drop that id again.
        FreezeIndexStore.toggleSeenAndNotify(ctx, "a")
        assertEquals(setOf("a"), FrameIdStore.savedIds(ctx))
        FreezeIndexStore.removeEntry(ctx, "a")
        assertTrue(FrameIdStore.savedIds(ctx).isEmpty())
    }
}
