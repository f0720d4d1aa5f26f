/*
 * Lists the stored study notes under a line of summary counts and can narrow them to one category.
 * Every onResume reloads the notes from NoteStore, so changes made on other screens show up when
 * the user returns. onCreate hands four buttons to NoteListClickListener with indexes 0 to 3, the
 * chip group to SwitchCallback, and the adapter's two callbacks to NoteListCallback; each of these
 * receives this activity. refreshList reads categoryFilter each time it runs, so a new filter
 * takes effect on the next call.
 */
package com.solnotro.bigfontclear.ui.note

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.clicklisteners.PayloadClickListener
import app.frame.FrameLongClickListener
import app.note.NoteListCallback
import app.note.NoteListClickListener
import app.notes.NoteStore
import app.task.SwitchCallback
import com.solnotro.bigfontclear.R
import com.solnotro.bigfontclear.data.mock.NoteCategory
import com.solnotro.bigfontclear.data.mock.StudyNote
import com.solnotro.bigfontclear.databinding.ActivityNoteListBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class NoteListActivity : AppCompatActivity() {

    companion object {
        const val DEFAULT_FLAG: Int = 0
    }

    lateinit var binding: ActivityNoteListBinding
    lateinit var adapter: StudyNoteAdapter
    var categoryFilter: NoteCategory? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityNoteListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.imageViewTwo.setOnClickListener(NoteListClickListener(this, 0))

        binding.imageViewOne.setOnClickListener(NoteListClickListener(this, 1))

        binding.secondaryButton.setOnClickListener(NoteListClickListener(this, 2))

        binding.primaryButton.setOnClickListener(NoteListClickListener(this, 3))

        binding.chipGroup.setOnCheckedChangeListener(SwitchCallback<Any?>(this, 9))

        adapter = StudyNoteAdapter(
            onKeyClick = NoteListCallback(this, 0),
            onNoteClick = NoteListCallback(this, 1)
        )

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
    }

    override fun onResume() {
        super.onResume()
        refreshList()
    }

    fun refreshList() {
        val allNotes = NoteStore.loadNotes(this)

        // The counts always cover every stored note, whatever the filter is; for example, three
        // notes with two needing review and review counts 1, 0 and 4 give "共 3 条 · 待温故 2 条 · 巩固 5
        // 次".
        val totalCount = allNotes.size
        val pendingCount = allNotes.count { it.needReview }
        val consolidatedCount = NoteStore.loadNotes(this).sumOf { it.reviewCount }
        binding.emptyText.text =
            "共 ${totalCount} 条 · 待温故 ${pendingCount} 条 · 巩固 ${consolidatedCount} 次"

        // A null filter shows all notes.
        val filtered = categoryFilter?.let { cat -> allNotes.filter { it.categoryType == cat } } ?: allNotes
        // When nothing matches, the adapter keeps its previous list, and only the visibility of
        // the two views is swapped.
        if (filtered.isEmpty()) {
            binding.recyclerView.visibility = View.GONE
            binding.emptyLayout.visibility = View.VISIBLE
        } else {
            binding.recyclerView.visibility = View.VISIBLE
            binding.emptyLayout.visibility = View.GONE
            adapter.notes = filtered
            // Because the whole list is replaced, every row is rebound.
            adapter.notifyDataSetChanged()
        }
    }


    // ========== Adapter ==========

    class StudyNoteAdapter(
        val onKeyClick: (String) -> Unit,
        val onNoteClick: (StudyNote) -> Unit
    ) : RecyclerView.Adapter<StudyNoteAdapter.NoteViewHolder>() {

        /**
         * refreshList replaces this list as a whole, and getItemCount and onBindViewHolder both
         * read from it.
         */
        var notes: List<StudyNote> = emptyList()
        /**
         * One formatter is shared by all rows, and its locale is fixed when the adapter is built.
         */
        val dateFormat = SimpleDateFormat("MM月dd日 HH:mm", Locale.getDefault())

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NoteViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_note, parent, false)
            return NoteViewHolder(view)
        }

        override fun onBindViewHolder(holder: NoteViewHolder, position: Int) {
            val note = notes[position]
            // The number is the 1-based position in the filtered list, so it shifts when the
            // filter changes.
            holder.indexView.text = "${position + 1}"
            holder.titleView.text = "${note.title} [${note.categoryType.label}]"
            // A note with reviewCount 3 that no longer needs review shows "已巩固(3)".
            val reviewText = if (note.needReview) "待温故" else "已巩固(${note.reviewCount})"
            holder.infoView.text = "${dateFormat.format(Date(note.updatedAt))} · ${note.sourceTypeValue.label} · $reviewText"
            // Listeners are set again on every bind because holders are recycled, so each row's
            // listeners hold the note it currently shows.
            holder.itemView.setOnClickListener(PayloadClickListener(15, this, note))
            holder.itemView.setOnLongClickListener(FrameLongClickListener(this, note, 1))
        }

        override fun getItemCount(): Int = notes.size

        /**
         * The three views are looked up once per holder, not on every bind.
         */
        class NoteViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val indexView: TextView = view.findViewById(R.id.indexView)
            val titleView: TextView = view.findViewById(R.id.titleView)
            val infoView: TextView = view.findViewById(R.id.infoView)
        }
    }
}
