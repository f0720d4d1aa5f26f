/*
 * Keeps the saved frames as one JSON array at freeze_reading/index.json under the app's files
 * directory, read and written whole through Gson. Frame ids are also tracked in FrameIdStore's
 * saved-id set, which removeEntry clears alongside the index and toggleSeenAndNotify flips.
 */
package com.solnotro.bigfontclear.ui.magnifier.freeze

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import common.FrameIdStore
import freezereading.SavedReadingFrame
import java.io.File

object FreezeIndexStore {
    private val gson = Gson()

    fun removeEntry(context: Context, id: String) {
        // Every entry with this id is dropped, duplicates included, and the whole list is written
        // back even when nothing matched.
        saveIndex(context, ArrayList(loadIndex(context).filter { it.id != id }))
        if (FrameIdStore.savedIds(context).contains(id)) {
            FrameIdStore.removeSavedId(context, id)
        }
    }

    /** Marks the frame as seen in the frame library, or clears the mark if it is set. */
    fun toggleSeenAndNotify(context: Context, id: String) {
        if (FrameIdStore.savedIds(context).contains(id)) {
            FrameIdStore.removeSavedId(context, id)
        } else {
            FrameIdStore.addSavedId(context, id)
        }
    }

    fun loadIndex(context: Context): List<SavedReadingFrame> {
        val file = File(context.filesDir, "freeze_reading/index.json")
        // A missing file, JSON that parses to null, or any exception while reading or parsing all
        // yield an empty list.
        if (!file.exists()) return emptyList()
        return runCatching {
            gson.fromJson<List<SavedReadingFrame>>(
                FrameIdStore.readFileText(file),
                object : TypeToken<List<SavedReadingFrame>>() {}.type
            ) ?: emptyList()
        }.getOrElse { emptyList() }
    }

    fun saveIndex(context: Context, items: ArrayList<SavedReadingFrame>) {
        val file = File(context.filesDir, "freeze_reading/index.json")
        // Creates the folder on the first save.
        file.parentFile?.mkdirs()
        FrameIdStore.writeFileText(file, gson.toJson(items))
    }
}
