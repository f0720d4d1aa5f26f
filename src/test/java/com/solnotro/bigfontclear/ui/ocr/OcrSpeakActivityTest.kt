/*
 * Tests the OCR screen end to end: recognising a bundled image, the camera permission path, a
 * gallery pick, speaking the result, saving it to a note, and the snippet shown on the home tab.
 * Most tests begin with recognised(), which opens the activity at step 3 with a copy of the sample
 * image and polls with until() until stage reaches 3. The expected text always comes from lines.
 * blankText() empties both text views so the empty-text branches of speak and save can be checked.
 */
package com.solnotro.bigfontclear.ui.ocr

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Rect
import android.media.AudioTrack
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.solnotro.bigfontclear.MainActivity
import com.solnotro.bigfontclear.R
import com.solnotro.bigfontclear.ui.note.NoteEditActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAudioTrack
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Recognition runs Debian's tesseract and speech espeak-ng, through the ML Kit and sherpa-onnx stand-ins. */
@RunWith(RobolectricTestRunner::class)
class OcrSpeakActivityTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The six lines the sample image holds, in order. Joined with \n they are the expected
     * recognised text; joined with spaces they are the source of the stored snippet.
     */
    private val lines = listOf("今天下午三点去医院", "饭后吃药每次两片", "记得给孙子打电话", "明天早上八点买菜", "周五交电费和水费", "晚上七点看新闻联播")

    @Before
    fun grantCamera() = shadowOf(app).grantPermissions(Manifest.permission.CAMERA)

    /**
     * Copies the bundled PNG into the cache directory on each call and returns the file, because
     * the activity is given a path or a stream, not a resource. The !! fails at once if the
     * resource is missing from the test classpath.
     */
    private fun sample() = File(app.cacheDir, "sample.png").apply {
        OcrSpeakActivityTest::class.java.getResourceAsStream("/ocr/chinese_lines.png")!!.use { input -> outputStream().use { input.copyTo(it) } }
    }

    /**
     * Polls done for up to 30 seconds, sleeping 20 ms between checks. Each pass idles the main
     * looper so results posted from background work get delivered. On timeout, check throws
     * IllegalStateException naming what.
     */
    private fun until(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out: $what" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun recognised(): OcrSpeakActivity {
        val intent = Intent(app, OcrSpeakActivity::class.java).putExtra("start_step", 3).putExtra("ocr_image_path", sample().path)
        val activity = Robolectric.buildActivity(OcrSpeakActivity::class.java, intent).setup().get()
        // Stage is still 2 right after setup, so recognition finishes asynchronously, and only
        // stage 3 means etText holds the result.
        assertEquals(2, activity.stage)
        until("recognition") { activity.stage == 3 }
        return activity
    }

    /**
     * Clears both the result TextView and the editable field, so neither can supply text to speak
     * or save.
     */
    private fun blankText(activity: OcrSpeakActivity) {
        activity.binding.tvResultText.text = ""
        activity.binding.etText.setText("")
    }

    @Test
    fun photoTextIsRecognisedAndAfterThePermissionAPhotoWithoutTextGoesBackToTheCamera() {
        val shown = recognised()
        assertEquals(lines.joinToString("\n"), shown.binding.etText.text.toString())
        // The status-bar spacer is only as tall as its inset, so the recognised text is on screen.
        val inset = shown.findViewById<View>(R.id.statusBarInset)
        assertEquals(inset.paddingTop, inset.height)
        // getGlobalVisibleRect returns true only if some part of the field is on screen.
        assertTrue(shown.binding.etText.getGlobalVisibleRect(Rect()))

        // Without the permission the camera is asked for, and binds once it is granted.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA)
        // Built without extras and without the permission, this activity requests CAMERA and
        // nothing else.
        val camera = Robolectric.buildActivity(OcrSpeakActivity::class.java).setup().get()
        val request = shadowOf(camera).lastRequestedPermission
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions.single())
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        // Robolectric does not answer the request itself, so the test delivers the grant and then
        // waits for imageCapture to be set.
        camera.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        until("camera bound") { camera.imageCapture != null }
        // At stage 1 btnRestart captures a frame. That frame yields no text, so the activity shows
        // ocr_speak_empty_after_ocr and stays at stage 1.
        camera.binding.btnRestart.performClick()
        until("empty result") { ShadowToast.getTextOfLatestToast() == app.getString(R.string.ocr_speak_empty_after_ocr) }
        assertEquals(1, camera.stage)
    }

    @Test
    fun galleryPickIsCopiedAndRecognised() {
        val activity = Robolectric.buildActivity(OcrSpeakActivity::class.java).setup().get()
        val uri = Uri.parse("content://media/external/images/media/7")
        // Registers the sample bytes for this content URI, so opening the picked URI reads the
        // PNG.
        shadowOf(app.contentResolver).registerInputStream(uri, sample().inputStream())
        activity.binding.btnPickImage.performClick()
        val pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // Delivers the picker result. The activity copies the content into its own file, whose
        // name must start with ocr_pick_, and recognises that copy.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(uri))
        until("recognition") { activity.stage == 3 }
        assertTrue(File(activity.imagePath!!).name.startsWith("ocr_pick_"))
        assertEquals(lines.joinToString("\n"), activity.binding.etText.text.toString())
    }

    @Test
    fun speakPlaysAudioAndASecondTapStops() {
        val tracks = mutableSetOf<AudioTrack>()
        // Collects each AudioTrack that receives data. The set counts a track once however many
        // buffers it gets, and the lock guards writes made from other threads.
        val listener = ShadowAudioTrack.OnAudioDataWrittenListener { track, _, _ -> synchronized(tracks) { tracks += track } }
        ShadowAudioTrack.addAudioDataListener(listener)
        try {
            val activity = recognised()
            val button = activity.binding.btnRestart
            until("engine") { activity.ttsManager!!.isReady }
            // One finished utterance must write to exactly one AudioTrack. The label reads
            // ocr_speak_speaking while speaking is true.
            button.performClick()
            assertEquals(app.getString(R.string.ocr_speak_speaking), button.text.toString())
            until("spoken") { !activity.speaking }
            assertEquals(app.getString(R.string.ocr_speak_speak), button.text.toString())
            assertEquals(1, synchronized(tracks) { tracks.size })

            // Two quick taps start and then stop speaking, leaving the label at ocr_speak_speak.
            button.performClick()
            button.performClick()
            assertEquals(app.getString(R.string.ocr_speak_speak), button.text.toString())
            // The stopped text never reaches an AudioTrack; the next one does.
            button.performClick()
            until("spoken again") { !activity.speaking && synchronized(tracks) { tracks.size } == 2 }

            blankText(activity)
            button.performClick()
            assertEquals(app.getString(R.string.ocr_speak_text_empty), ShadowToast.getTextOfLatestToast())
        } finally {
            // ShadowAudioTrack listeners are static, so removing this one keeps later tests from
            // adding to this set.
            ShadowAudioTrack.removeAudioDataListener(listener)
        }
    }

    @Test
    fun saveToNoteOpensThePrefilledEditor() {
        val activity = recognised()
        activity.binding.btnSaveToNote.performClick()
        // Building the editor from the started intent checks every extra it reads: title, content,
        // source label, the general chip, and the image path as sourceRefId.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(NoteEditActivity::class.java.name, intent.component!!.className)
        val editor = Robolectric.buildActivity(NoteEditActivity::class.java, intent).setup().get()
        assertEquals(app.getString(R.string.ocr_speak_note_title), editor.binding.etTitle.text.toString())
        assertEquals(lines.joinToString("\n"), editor.binding.etContent.text.toString())
        assertEquals("来源：拍照朗读", editor.binding.labelTwo.text.toString())
        assertTrue(editor.binding.chipGeneral.isChecked)
        assertEquals(activity.imagePath, editor.sourceRefId)

        blankText(activity)
        activity.binding.btnSaveToNote.performClick()
        assertEquals(app.getString(R.string.ocr_speak_text_empty), ShadowToast.getTextOfLatestToast())
        // The earlier intent was already consumed, so null here means the blank save started
        // nothing.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun lastSnippetIsKeptAndHomeShowsIt() {
        recognised()
        // The lines joined by spaces make 55 characters (46 before the last line). take(48)
        // therefore stops two characters into the last line.
        val snippet = lines.joinToString(" ").take(48)
        assertEquals(snippet, app.getSharedPreferences("ocr_speak_last", 0).getString("snippet", null))

        // open_tab selects the home destination. Idling lets it read the stored snippet into
        // tvLastSnippet.
        val intent = Intent(app, MainActivity::class.java).putExtra("open_tab", R.id.ruiheHomeFragment)
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(app.getString(R.string.home_last_reading, snippet), main.findViewById<TextView>(R.id.tvLastSnippet).text.toString())
    }
}
