package common

import android.content.Context
import java.io.File

/**
 * The freeze area's frame-id store: the set of frame ids marked as seen in the frame library
 * (FreezeIndexStore calls them saved ids), kept in SharedPreferences, and the text-file helpers
 * the freeze index uses.
 */
object FrameIdStore {
    private fun prefs(context: Context) =
        context.getSharedPreferences("freeze_reading", Context.MODE_PRIVATE)

    fun savedIds(context: Context): Set<String> =
        prefs(context).getStringSet("seen_frame_ids", null)?.toSet() ?: emptySet()

    fun addSavedId(context: Context, id: String) {
        prefs(context).edit().putStringSet("seen_frame_ids", savedIds(context) + id).apply()
    }

    fun removeSavedId(context: Context, id: String) {
        prefs(context).edit().putStringSet("seen_frame_ids", savedIds(context) - id).apply()
    }

    fun readFileText(file: File): String = file.readText()

    fun writeFileText(file: File, text: String) = file.writeText(text)
}
