package app.note

import android.content.Intent
import android.view.View
import com.solnotro.bigfontclear.ui.note.NoteEditActivity
import com.solnotro.bigfontclear.ui.note.NoteListActivity
import com.solnotro.bigfontclear.ui.note.NoteReviewActivity

/**
 * Header controls of the notes list: mode 0 goes back, 1 shows all categories again, 2 starts a
 * review round and any other mode opens the editor for a new note.
 */
class NoteListClickListener(
    private val activity: NoteListActivity,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> activity.finish()
            // The chip group reports no check, which SwitchCallback turns into no filter.
            1 -> activity.binding.chipGroup.clearCheck()
            2 -> activity.startActivity(Intent(activity, NoteReviewActivity::class.java))
            else -> activity.startActivity(Intent(activity, NoteEditActivity::class.java))
        }
    }
}
