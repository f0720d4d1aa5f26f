package app.dialogs

import android.content.DialogInterface
import app.notes.NoteStore
import com.solnotro.bigfontclear.data.mock.StudyNote
import com.solnotro.bigfontclear.ui.note.NoteListActivity

/**
 * Dialog button action chosen by kind. Kind 2 deletes the note from the notes file and refreshes
 * the list.
 */
class DialogActionListener(
    private val kind: Int,
    private val target: Any,
    private val payload: Any
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            2 -> {
                val activity = target as NoteListActivity
                NoteStore.deleteNote(activity, (payload as StudyNote).noteId)
                activity.refreshList()
            }
        }
    }
}
