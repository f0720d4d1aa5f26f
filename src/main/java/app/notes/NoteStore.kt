package app.notes

import android.content.Context
import android.os.Handler
import android.os.Looper
import app.note.Note
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.solnotro.bigfontclear.data.mock.StudyNote
import java.io.File
import java.lang.reflect.Type
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * 笔记 Mock 数据层：
 * - 使用应用私有目录下的 JSON 文件（study_notes_v2.json）作为存储
 * - 首次运行时若 SharedPreferences 中存在旧版笔记数据则自动迁移至该文件
 */
object NoteStore {
    val gson = Gson()
    val listType: Type = TypeToken.getParameterized(List::class.java, StudyNote::class.java).type
    val legacyListType: Type = TypeToken.getParameterized(List::class.java, Note::class.java).type
    /**
     * With one thread, submitted tasks run one at a time, in order.
     */
    val ioExecutor: ExecutorService = Executors.newSingleThreadExecutor()
    val mainHandler = Handler(Looper.getMainLooper())

    /**
     * 加载笔记列表。
     *
     * <p>数据来源：JSON 文件。首次运行时会把 SharedPreferences 中的旧版数据迁移到该文件。</p>
     *
     * @param context 上下文
     * @param failOnError 为 true 时文件损坏或无法读取会抛出异常，而不是返回空列表
     * @return 笔记列表（按更新时间倒序）
     */
    fun loadNotes(context: Context, failOnError: Boolean = false): List<StudyNote> {
        val prefs = context.getSharedPreferences("notes", Context.MODE_PRIVATE)
        // Migration runs once. The flag is set even when the file already existed, and the prefs
        // data is then never read.
        if (!prefs.getBoolean("study_notes_migrated_v2", false)) {
            // 旧版数据从 SharedPreferences 迁移到 JSON 文件
            val file = notesFile(context)
            if (!file.exists()) {
                val legacyJson = prefs.getString("notes_list", "[]") ?: "[]"
                // Unparseable or null legacy JSON migrates as an empty list.
                val legacyNotes: List<Note> = try {
                    gson.fromJson<List<Note>>(legacyJson, legacyListType) ?: emptyList()
                } catch (e: Exception) {
                    emptyList()
                }
                val migrated = legacyNotes.map {
                    StudyNote(
                        noteId = it.id,
                        title = it.title.ifBlank { "无标题摘录" },
                        content = it.content,
                        category = "general",
                        sourceType = "manual",
                        sourceRefId = null,
                        needReview = true,
                        reviewCount = 0,
                        lastReviewedAt = 0L,
                        syncStatus = "SYNCED_MOCK",
                        createdAt = it.createdAt,
                        updatedAt = it.updatedAt
                    )
                }
                // Written before the flag is set, so a crash in between repeats the migration only
                // while the file is still missing.
                file.writeText(gson.toJson(migrated))
            }
            prefs.edit().putBoolean("study_notes_migrated_v2", true).apply()
        }
        val file = notesFile(context)
        if (!file.exists()) return emptyList()
        return try {
            // A corrupt file reads as empty for display; NoteSaveTask asks for the error instead,
            // so it never overwrites notes it could not read.
            val items: List<StudyNote?> = gson.fromJson(file.readText(), listType) ?: emptyList()
            // A JSON null entry comes back as null and is dropped.
            items.filterNotNull().sortedByDescending { it.updatedAt }
        } catch (e: Exception) {
            if (failOnError) throw e
            emptyList()
        }
    }

    fun notesFile(context: Context): File {
        return File(context.filesDir, "study_notes_v2.json")
    }

    /**
     * Counts one review of the note on ioExecutor: "remembered" clears needReview, "review again"
     * keeps it set. The callback gets true on the main thread once the file is written, false when
     * the note is gone.
     */
    fun updateReviewCount(context: Context, noteId: String, remembered: Boolean, callback: (Boolean) -> Unit) {
        ioExecutor.execute {
            val notes = loadNotes(context).toMutableList()
            val index = notes.indexOfFirst { it.noteId == noteId }
            if (index < 0) {
                mainHandler.post { callback(false) }
                return@execute
            }
            val item = notes[index].copy(
                reviewCount = notes[index].reviewCount + 1,
                lastReviewedAt = System.currentTimeMillis(),
                needReview = !remembered
            )
            notes[index] = item
            notesFile(context).writeText(gson.toJson(notes))
            mainHandler.post(ResultDispatcher({ result -> callback(result is NoteResult.Success) }, item, noteId, 0))
        }
    }

    fun deleteNote(context: Context, noteId: String) {
        notesFile(context).writeText(gson.toJson(loadNotes(context).filter { it.noteId != noteId }))
    }
}
