/*
 * Note-list callback whose mode selects the action. Mode 0 takes a note id string and opens
 * NoteEditActivity with it under the "note_id" extra. Any other mode takes a StudyNote and shows a
 * delete confirmation dialog, handing the confirm action to a DialogActionListener. The cast at
 * the top of each branch throws if the value has any other type.
 */
package app.note

import android.app.AlertDialog
import android.content.Intent
import app.dialogs.DialogActionListener
import com.solnotro.bigfontclear.data.mock.StudyNote
import com.solnotro.bigfontclear.ui.note.NoteEditActivity
import com.solnotro.bigfontclear.ui.note.NoteListActivity

class NoteListCallback(
    private val activity: NoteListActivity,
    private val mode: Int
) : Function1<Any?, Unit> {

    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                val noteId = value as String
                val intent = Intent(activity, NoteEditActivity::class.java)
                intent.putExtra("note_id", noteId)
                activity.startActivity(intent)
            }
            else -> {
                val note = value as StudyNote
                // Only the positive button carries a listener; the negative button passes null, so
                // cancelling just dismisses the dialog.
                val builder = AlertDialog.Builder(activity)
                        .setTitle("删除笔记")
                        .setMessage("确定要删除「" + note.title + "」吗？")
                        .setPositiveButton("删除", DialogActionListener(2, activity, note))
                        .setNegativeButton("取消", null)
                builder.show()
            }
        }
    }
}
