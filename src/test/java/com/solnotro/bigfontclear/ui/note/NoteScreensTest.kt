/*
 * Tests the note list, editor and review screens against NoteStore's JSON notes file. Each test
 * seeds the file, opens NoteListActivity, and builds NoteEditActivity or NoteReviewActivity from
 * the intent the list started. Saves and review steps complete asynchronously, so until polls
 * while draining the main looper. The checks cover ordering, category filters, deletion, review
 * counts and speech, refusing to overwrite an unreadable file, and moving notes out of the old
 * notes SharedPreferences.
 */
package com.solnotro.bigfontclear.ui.note

import android.app.AlertDialog
import android.content.Intent
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.view.View
import android.widget.TextView
import app.notes.NoteStore
import com.solnotro.bigfontclear.R
import com.solnotro.bigfontclear.data.mock.NoteCategory
import com.solnotro.bigfontclear.data.mock.NoteSourceType
import com.solnotro.bigfontclear.data.mock.StudyNote
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class NoteScreensTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Builds a manually entered note whose content is its title plus a fixed suffix. Both
     * timestamps are set to at, and the list shows larger values first.
     */
    private fun note(id: String, title: String, category: NoteCategory, needReview: Boolean = true, reviews: Int = 0, at: Long = 1L) =
        StudyNote(id, title, "${title}的内容", category.value, NoteSourceType.MANUAL.value, null, needReview, reviews, 0L, "SYNCED_MOCK", at, at)

    /**
     * Writes straight to the notes file with the store's own Gson, replacing whatever is there.
     */
    private fun store(vararg notes: StudyNote) = NoteStore.notesFile(app).writeText(NoteStore.gson.toJson(notes.toList()))

    /**
     * Reloads the file and keys the notes by id, so a test can check single entries.
     */
    private fun saved() = NoteStore.loadNotes(app).associateBy { it.noteId }

    /**
     * Polls every 20 ms for up to 10 s, draining the main looper each round so results posted back
     * from background work run. check throws with the given label on timeout.
     */
    private fun until(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out: $what" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun list() = Robolectric.buildActivity(NoteListActivity::class.java).setup()

    /** Lays the list out and returns its rows' title and info lines. */
    private fun rows(activity: NoteListActivity): List<View> {
        val recycler = activity.binding.recyclerView
        // A list that is not VISIBLE counts as having no rows.
        if (recycler.visibility != View.VISIBLE) return emptyList()
        // An explicit 1080x4000 px measure and layout binds rows as children. Only bound rows are
        // returned, so the height must fit every seeded note.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 1080, 4000)
        return (0 until recycler.childCount).map { recycler.getChildAt(it) }
    }

    private fun titles(activity: NoteListActivity) = rows(activity).map { it.findViewById<TextView>(R.id.titleView).text.toString() }

    private fun saveIn(editor: NoteEditActivity) {
        editor.binding.labelOne.performClick()
        // The editor finishes once a save has gone through, so finishing is the completion signal.
        until("saved") { editor.isFinishing }
    }

    @Test
    fun newNoteIsSavedAndShownFirst() {
        store(note("old", "旧笔记", NoteCategory.GENERAL))
        val list = list()
        list.get().binding.primaryButton.performClick()
        // A started activity is only recorded, so the recorded intent is used to build the editor.
        val editor = Robolectric.buildActivity(NoteEditActivity::class.java, shadowOf(list.get()).nextStartedActivity).setup().get()
        assertEquals("新建摘录笔记", editor.binding.labelThree.text.toString())

        // With title and content blank, saving toasts, writes nothing and leaves the button
        // enabled.
        editor.binding.labelOne.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("请输入标题或内容后再保存", ShadowToast.getTextOfLatestToast())
        assertEquals(1, saved().size)
        assertTrue(editor.binding.labelOne.isEnabled)

        // The spaces around the title must be trimmed in the stored note.
        editor.binding.etTitle.setText(" 降压药 ")
        editor.binding.etContent.setText("早饭后一片")
        editor.binding.chipMedication.performClick()
        saveIn(editor)
        val added = saved().values.single { it.noteId != "old" }
        // The toast names the first six characters of the new id, uppercased.
        assertEquals("已模拟同步保存 (NOTE-${added.noteId.take(6).uppercase(Locale.ROOT)})", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("降压药", "早饭后一片"), listOf(added.title, added.content))

        // Pausing and resuming refreshes the list. The new note, the most recent, comes first.
        list.pause().resume()
        val first = rows(list.get()).first()
        // The title line carries the category label in brackets. The info line ends with the
        // source and the review status.
        assertEquals("降压药 [用药提醒]", first.findViewById<TextView>(R.id.titleView).text.toString())
        assertTrue(first.findViewById<TextView>(R.id.infoView).text.endsWith(" · 手动录入 · 待温故"))
    }

    @Test
    fun anUnreadableNotesFileIsNotOverwrittenBySaving() {
        // A truncated JSON array that the store cannot parse.
        val corrupt = """[{"noteId":"a","title":"电费""""
        NoteStore.notesFile(app).writeText(corrupt)
        val editor = Robolectric.buildActivity(NoteEditActivity::class.java).setup().get()
        editor.binding.etTitle.setText("降压药")
        editor.binding.labelOne.performClick()
        // A refused save re-enables the button, so that is the wait condition. The file must stay
        // exactly as written and the editor open.
        until("refused") { editor.binding.labelOne.isEnabled }
        assertEquals("笔记读取失败，未保存", ShadowToast.getTextOfLatestToast())
        assertEquals(corrupt, NoteStore.notesFile(app).readText())
        assertFalse(editor.isFinishing)
    }

    @Test
    fun tappedNoteOpensInTheEditorAndSavesItsChanges() {
        // needReview is false, so the switch opens unchecked. Checking it before saving must store
        // needReview true.
        store(note("n1", "电费", NoteCategory.LIFE_BILL, needReview = false))
        val list = list().get()
        rows(list).first().performClick()
        val editor = Robolectric.buildActivity(NoteEditActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        assertEquals("编辑摘录笔记", editor.binding.labelThree.text.toString())
        assertEquals(listOf("电费", "电费的内容"), listOf(editor.binding.etTitle.text.toString(), editor.binding.etContent.text.toString()))
        assertTrue(editor.binding.chipLifeBill.isChecked)
        assertFalse(editor.binding.switchMaterial.isChecked)

        editor.binding.etContent.setText("每月5号交")
        editor.binding.switchMaterial.isChecked = true
        saveIn(editor)
        val changed = saved().values.single()
        assertEquals(listOf("n1", "电费", "每月5号交"), listOf(changed.noteId, changed.title, changed.content))
        assertEquals(NoteCategory.LIFE_BILL, changed.categoryType)
        assertTrue(changed.needReview)

        // An id with no stored note opens the editor with a not-found label rather than failing.
        val missing = Intent(app, NoteEditActivity::class.java).putExtra("note_id", "gone")
        assertEquals("笔记不存在", Robolectric.buildActivity(NoteEditActivity::class.java, missing).setup().get().binding.labelTwo.text.toString())
    }

    @Test
    fun categoryChipsFilterTheListAndTheHeaderCountsAll() {
        // Rows come in order a, b, c, largest time first. Two notes need review, and reviews total
        // 0 + 2 + 1 = 3, which is the header's consolidation count.
        store(
            note("a", "电费", NoteCategory.LIFE_BILL, at = 3),
            note("b", "降压药", NoteCategory.MEDICATION, needReview = false, reviews = 2, at = 2),
            note("c", "视频通话", NoteCategory.PHONE_STEP, reviews = 1, at = 1)
        )
        val list = list().get()
        assertEquals("共 3 条 · 待温故 2 条 · 巩固 3 次", list.binding.emptyText.text.toString())
        assertEquals(listOf("电费 [生活缴费]", "降压药 [用药提醒]", "视频通话 [手机操作]"), titles(list))
        list.binding.chipGroup.check(R.id.chip_medication)
        assertEquals(listOf("降压药 [用药提醒]"), titles(list))
        list.binding.chipGroup.check(R.id.chip_phone_step)
        assertEquals(listOf("视频通话 [手机操作]"), titles(list))
        list.binding.chipGroup.check(R.id.chip_life_bill)
        assertEquals(listOf("电费 [生活缴费]"), titles(list))
        // imageViewOne clears the category filter, so all three rows return.
        list.binding.imageViewOne.performClick()
        assertEquals(3, titles(list).size)
    }

    @Test
    fun longPressDeletesTheNoteFromListAndFile() {
        store(note("a", "电费", NoteCategory.LIFE_BILL, at = 2), note("b", "降压药", NoteCategory.MEDICATION, at = 1))
        val list = list().get()
        // The first row is the most recent note, a. Confirming the dialog removes it from both the
        // list and the file.
        rows(list).first().performLongClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals("确定要删除「电费」吗？", shadowOf(dialog).message.toString())
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("降压药 [用药提醒]"), titles(list))
        assertEquals(setOf("b"), saved().keys)
    }

    @Test
    fun reviewCardsCountReviewsAndReadAloud() {
        // Only a and b need review, so the round has two cards. The first is a, the note with the
        // larger time.
        store(
            note("a", "电费", NoteCategory.LIFE_BILL, at = 2),
            note("b", "降压药", NoteCategory.MEDICATION, at = 1),
            note("c", "已记住", NoteCategory.GENERAL, needReview = false, at = 3)
        )
        val list = list().get()
        list.binding.secondaryButton.performClick()
        val review = Robolectric.buildActivity(NoteReviewActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        assertEquals("第 1 / 2 张 · 已温故 0 次", review.binding.tvProgress.text.toString())
        assertEquals("生活缴费 · 来自手动录入", review.binding.tvCategory.text.toString())

        review.binding.btnSpeak.performClick()
        val tts: TextToSpeech = ShadowTextToSpeech.getLastTextToSpeechInstance()
        // The spoken text is the title and content joined by a full stop.
        assertEquals("电费。电费的内容", shadowOf(tts).lastSpokenText)

        // Tapping remembered disables the other button until the step completes and the round
        // moves to index 1.
        review.binding.btnRemembered.performClick()
        assertFalse(review.binding.btnReview.isEnabled)
        until("remembered") { review.currentIndex == 1 }
        assertEquals("第 2 / 2 张 · 已温故 0 次", review.binding.tvProgress.text.toString())
        review.binding.btnReview.performClick()
        // Index 2 is past the last card, so the round ends and the action buttons are hidden.
        until("review again") { review.currentIndex == 2 }
        assertEquals("本轮温故已完成（共 2 条）", review.binding.tvProgress.text.toString())
        assertEquals(View.GONE, review.binding.layoutActions.visibility)

        val notes = saved()
        // Each answer adds one review. Remembered clears needReview, review again keeps it, and
        // the note that was not due is untouched.
        assertEquals(listOf(1, 1, 0), listOf("a", "b", "c").map { notes.getValue(it).reviewCount })
        assertEquals(listOf(false, true, false), listOf("a", "b", "c").map { notes.getValue(it).needReview })
    }

    @Test
    fun notesOfTheOldPrefsStoreAreMovedToTheFile() {
        // Old-format JSON with an empty title is stored under notes_list. commit writes it
        // synchronously before the list opens.
        app.getSharedPreferences("notes", 0).edit()
            .putString("notes_list", """[{"id":"L1","title":"","content":"旧内容","createdAt":5,"updatedAt":5}]""").commit()
        val list = list().get()
        // The moved note gets the untitled label and the general category, is shown as manual and
        // awaiting review, and is now written to the notes file.
        assertEquals(listOf("无标题摘录 [通用]"), titles(list))
        assertTrue(rows(list).first().findViewById<TextView>(R.id.infoView).text.endsWith(" · 手动录入 · 待温故"))
        assertTrue(NoteStore.notesFile(app).exists())
    }

    @Test
    fun prefilledEditorShowsTheExtras() {
        // createIntent carries the title, content, source type, source ref id and category. An
        // article source shows a source label and opens with review switched on.
        val intent = NoteEditActivity.IntentFactory.createIntent(app, "视频通话步骤", "打开微信，点右上角加号", NoteSourceType.ARTICLE, "a12", NoteCategory.PHONE_STEP)
        val editor = Robolectric.buildActivity(NoteEditActivity::class.java, intent).setup().get()
        assertEquals("来源：银龄课堂", editor.binding.labelTwo.text.toString())
        assertEquals(listOf("视频通话步骤", "打开微信，点右上角加号"), listOf(editor.binding.etTitle.text.toString(), editor.binding.etContent.text.toString()))
        assertTrue(editor.binding.chipPhoneStep.isChecked)
        assertTrue(editor.binding.switchMaterial.isChecked)

        saveIn(editor)
        val note = saved().values.single()
        // The source type, ref id and category from the intent are kept on save.
        assertEquals(listOf(NoteSourceType.ARTICLE, NoteCategory.PHONE_STEP), listOf(note.sourceTypeValue, note.categoryType))
        assertEquals("a12", note.sourceRefId)
    }
}
