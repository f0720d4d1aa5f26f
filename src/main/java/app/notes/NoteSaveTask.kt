/*
 * Saves one note as a Runnable. It loads the whole list from NoteStore, replaces the note with a
 * matching id or inserts a new one, and rewrites the full file. The result goes to the callback on
 * the main thread, and a read failure posts an error and stops before anything is written.
 */
package app.notes

import android.content.Context
import com.solnotro.bigfontclear.data.mock.NoteCategory
import com.solnotro.bigfontclear.data.mock.NoteSourceType
import com.solnotro.bigfontclear.data.mock.StudyNote
import java.util.Locale
import java.util.UUID

class NoteSaveTask(
    private val context: Context?,
    private val noteId: String?,
    private val title: String,
    private val body: String,
    private val category: NoteCategory,
    private val needReview: Boolean,
    private val sourceType: NoteSourceType,
    private val sourceId: String?,
    private val callback: (NoteResult<StudyNote>) -> Any?
) : Runnable {
    override fun run() {
        try {
            Thread.sleep(240)
        } catch (e: InterruptedException) {
        }
        val notes = try {
            // A null context throws here too, so it ends in the same error path.
            NoteStore.loadNotes(context!!, failOnError = true).toMutableList()
        } catch (e: Exception) {
            // The notes file cannot be read: nothing is written, so the notes in it are kept.
            NoteStore.mainHandler.post { callback(NoteResult.Error(1, "笔记读取失败，未保存")) }
            return
        }
        val now = System.currentTimeMillis()
        // A null noteId, or one missing from the list, leads to a new note, which keeps any given
        // noteId as its id.
        val index = noteId?.let { id -> notes.indexOfFirst { it.noteId == id } } ?: -1
        val saved = if (index >= 0) {
            // An update keeps sourceType, sourceRefId, the review fields and createdAt from the
            // stored note.
            val item = notes[index].copy(
                title = title.ifEmpty { "无标题摘录" },
                content = body,
                category = category.value,
                needReview = needReview,
                updatedAt = now
            )
            notes[index] = item
            item
        } else {
            val item = StudyNote(
                noteId = noteId ?: UUID.randomUUID().toString(),
                title = title.ifEmpty { "无标题摘录" },
                content = body,
                category = category.value,
                sourceType = sourceType.value,
                sourceRefId = sourceId,
                needReview = needReview,
                reviewCount = 0,
                lastReviewedAt = 0L,
                syncStatus = "SYNCED_MOCK",
                createdAt = now,
                updatedAt = now
            )
            // It goes first because its updatedAt is the newest, which matches the descending
            // order loadNotes returns.
            notes.add(0, item)
            item
        }
        val file = NoteStore.notesFile(context)
        file.writeText(NoteStore.gson.toJson(notes))
        // For example, noteId "a1b2c3d4" gives "NOTE-A1B2C3".
        val requestId = "NOTE-${saved.noteId.take(6).uppercase(Locale.ROOT)}"
        // Mode 1 passes this requestId to the callback unchanged.
        NoteStore.mainHandler.post(ResultDispatcher(callback, saved, requestId, 1))
    }
}
