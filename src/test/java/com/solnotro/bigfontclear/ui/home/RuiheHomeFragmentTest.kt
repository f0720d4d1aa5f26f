/*
 * Robolectric tests of the home fragment's summary cards and buttons. The screen must show what
 * other features stored: the last read snippet in the "ocr_speak_last" preferences, the notes file
 * written with NoteStore, the article count and the frame index. Its buttons start activities,
 * open the frame library, or open FreezeCaptureFragment with an "initialZoom" argument.
 */
package com.solnotro.bigfontclear.ui.home

import app.notes.NoteStore
import com.solnotro.bigfontclear.R
import com.solnotro.bigfontclear.data.mock.StudyNote
import com.solnotro.bigfontclear.ui.article.SeniorClassroomActivity
import com.solnotro.bigfontclear.ui.freeze.FrameLibraryFragment
import com.solnotro.bigfontclear.ui.freeze.FreezeCaptureFragment
import com.solnotro.bigfontclear.ui.home.MainScreen.go
import com.solnotro.bigfontclear.ui.home.MainScreen.shown
import com.solnotro.bigfontclear.ui.home.MainScreen.startedClass
import com.solnotro.bigfontclear.ui.home.MainScreen.tap
import com.solnotro.bigfontclear.ui.magnifier.freeze.FreezeFilter
import com.solnotro.bigfontclear.ui.magnifier.freeze.FreezeIndexStore
import com.solnotro.bigfontclear.ui.note.NoteListActivity
import com.solnotro.bigfontclear.ui.ocr.OcrSpeakActivity
import freezereading.SavedReadingFrame
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import repository.ArticleRepository

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp")
class RuiheHomeFragmentTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Only the id and the needReview flag vary; every other note field is fixed.
     */
    private fun note(id: String, needReview: Boolean) =
        StudyNote(id, "摘录$id", "内容", "general", "manual", null, needReview, 0, 0L, "SYNCED_MOCK", 1L, 1L)

    @Test
    fun showsWhatTheOtherScreensStored() {
        app.getSharedPreferences("ocr_speak_last", 0).edit().putString("snippet", "每日两次，每次一片").commit()
        // Written as JSON with NoteStore.gson to the file the screen reads; one of the two notes
        // needs review, so the summary reads 2 saved, 1 due today.
        NoteStore.notesFile(app).writeText(NoteStore.gson.toJson(listOf(note("1", true), note("2", false))))
        FreezeIndexStore.saveIndex(app, arrayListOf(SavedReadingFrame("f1", "/none.png", "large_font", "other", "药盒说明", 0L)))
        val b = (MainScreen.launch().go(R.id.ruiheHomeFragment) as RuiheHomeFragment).binding!!
        assertEquals("上次朗读：每日两次，每次一片", b.tvLastSnippet.text.toString())
        assertEquals("已存 2 条摘录 · 今日待温故 1 条", b.tvNotesSummary.text.toString())
        // The expected text is built from the same string resource and ArticleRepository's count,
        // not from a fixed number.
        assertEquals(
            app.getString(R.string.home_classroom_count, ArticleRepository.loadAll(app).size),
            b.tvClassroomCount.text.toString(),
        )
        assertEquals("已定格 1 张画面", b.tvMagnifierDesc.text.toString())
        // A single saved frame means one filter has been used.
        assertEquals("用过 1 种阅读滤镜", b.tvFilterSummary.text.toString())
        // The frame's title "药盒说明" leads the last-frame description, followed by " · " and the
        // time.
        assertEquals(true, b.tvLastFreezeDesc.text.startsWith("药盒说明 · "))
    }

    @Test
    fun buttonsOpenTheirDestinations() {
        // The index holds one large_font frame, and the continue-reading case below expects
        // LARGE_FONT's zoom.
        FreezeIndexStore.saveIndex(app, arrayListOf(SavedReadingFrame("f1", "/none.png", "large_font", "other", "", 0L)))
        val activity = MainScreen.launch()
        for ((button, screen) in listOf(
            R.id.btnSmartOcr to OcrSpeakActivity::class, R.id.btnTranslate to OcrSpeakActivity::class,
            R.id.btnOpenNotes to NoteListActivity::class, R.id.cardNotes to NoteListActivity::class,
            R.id.cardClassroom to SeniorClassroomActivity::class,
        )) {
            // Each earlier tap may have left this fragment, so every iteration navigates back to
            // it first.
            activity.go(R.id.ruiheHomeFragment)
            activity.tap(button)
            assertEquals(screen.java.name, startedClass())
        }
        activity.go(R.id.ruiheHomeFragment)
        // Reading history switches to FrameLibraryFragment inside the activity instead of starting
        // a new one.
        activity.tap(R.id.btnReadingHistory)
        assertEquals(FrameLibraryFragment::class, activity.shown()::class)
        // Each scene opens at its own zoom, not at the zoom of the one opened before it.
        for ((button, zoom) in listOf(
            R.id.btnMagnifier to 2.5f, R.id.btnFilterGraySoft to FreezeFilter.GRAY_SOFT.zoom,
            R.id.btnContinueReading to FreezeFilter.LARGE_FONT.zoom,
        )) {
            activity.go(R.id.ruiheHomeFragment)
            activity.tap(button)
            val capture = activity.shown() as FreezeCaptureFragment
            // btnMagnifier must pass 2.5; the two filter buttons must pass their own filter's
            // zoom.
            assertEquals(zoom, capture.requireArguments().getFloat("initialZoom"))
        }
    }
}
