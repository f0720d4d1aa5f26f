package app.frame

import android.view.View
import com.solnotro.bigfontclear.data.mock.StudyNote
import com.solnotro.bigfontclear.ui.note.NoteListActivity

/**
 * Long press on a list row. Kind 1 hands the row's note to the notes adapter's onNoteClick, which
 * asks before deleting it.
 */
class FrameLongClickListener(
    private val target: Any,
    private val payload: Any,
    private val kind: Int
) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean = when (kind) {
        1 -> {
            (target as NoteListActivity.StudyNoteAdapter).onNoteClick(payload as StudyNote)
            true
        }
        else -> false
    }
}
