/*
 * Handles clicks in the note editor. Mode 0 closes the editor, and any other mode saves the note
 * once. The save path reads the title, the content, the category from the checked chip and the
 * switch state from the activity's binding, then trims the text. It posts either an empty-result
 * runnable to NoteStore's main handler or a NoteSaveTask to NoteStore's I/O executor, and both
 * carry the same TagHandler callback. The activity's isSaved flag is the shared state that blocks
 * repeated saves.
 */
package app.note

import android.view.View
import app.actions.TagHandler
import app.notes.NoteCallbackRunnable
import app.notes.NoteSaveTask
import app.notes.NoteStore
import com.solnotro.bigfontclear.R
import com.solnotro.bigfontclear.data.mock.NoteCategory
import com.solnotro.bigfontclear.ui.note.NoteEditActivity

class NoteEditClickListener(
    private val activity: NoteEditActivity,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                activity.finish()
            }
            else -> {
                // isSaved is set before any other work and is never cleared here, so a second
                // click is ignored even while the first save is still running.
                if (activity.isSaved) return

                activity.isSaved = true
                val binding = activity.binding
                // labelOne is disabled at the same moment isSaved is set, so both guards switch
                // together.
                binding.labelOne.isEnabled = false

                val noteId = activity.noteId
                val titleText = binding.etTitle.text?.toString() ?: ""
                val contentText = binding.etContent.text?.toString() ?: ""
                // Any chip id other than these three falls back to GENERAL, including the case
                // where no chip is checked.
                val category = when (binding.chipGroup.checkedChipId) {
                    R.id.chip_life_bill -> NoteCategory.LIFE_BILL
                    R.id.chip_medication -> NoteCategory.MEDICATION
                    R.id.chip_phone_step -> NoteCategory.PHONE_STEP
                    else -> NoteCategory.GENERAL
                }
                val sourceType = activity.sourceType
                val sourceRefId = activity.sourceRefId
                val checked = binding.switchMaterial.isChecked
                val callback = TagHandler(activity, 12)
                val applicationContext = activity.applicationContext
                // Fields holding only whitespace count as empty. For example, a title of "  " with
                // empty content trims to two empty strings and takes the no-save branch.
                val trimmedTitle = titleText.trim()
                val trimmedContent = contentText.trim()

                // Nothing to save: report back on the main thread without touching storage
                if (trimmedTitle.isEmpty() && trimmedContent.isEmpty()) {
                    NoteStore.mainHandler.post(NoteCallbackRunnable(0, callback))
                } else {
                    // Storage work runs on NoteStore.ioExecutor, off the click thread. The same
                    // callback receives the result as in the empty case.
                    NoteStore.ioExecutor.execute(
                        NoteSaveTask(
                            applicationContext,
                            noteId,
                            trimmedTitle,
                            trimmedContent,
                            category,
                            checked,
                            sourceType,
                            sourceRefId,
                            callback
                        )
                    )
                }
            }
        }
    }
}
