/*
 * Shows one study note for editing: either an existing note found in NoteStore by the note_id
 * extra, or a new note prefilled from the extras that IntentFactory writes. onCreate inflates the
 * binding first and reads the intent's source extras into sourceType and sourceRefId. In edit mode
 * the stored note's own source values then overwrite them, so the stored note takes precedence
 * over the intent. selectCategory must run only after binding is set, since it checks a chip on
 * the inflated layout.
 */
package com.solnotro.bigfontclear.ui.note

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.note.NoteEditClickListener
import app.notes.NoteStore
import com.solnotro.bigfontclear.data.mock.NoteCategory
import com.solnotro.bigfontclear.data.mock.NoteSourceType
import com.solnotro.bigfontclear.databinding.ActivityNoteEditBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class NoteEditActivity : AppCompatActivity() {

    /**
     * 创建Intent调用此Activity
     */
    object IntentFactory {
        fun createIntent(
            context: Context,
            title: String,
            content: String?,
            sourceType: NoteSourceType,
            sourceRefId: String?,
            category: NoteCategory
        ): Intent {
            // The extra keys here match the ones onCreate reads, but note_id is never put, so an
            // intent built here always opens the new-note branch.
            return Intent(context, NoteEditActivity::class.java).apply {
                putExtra("prefill_title", title)
                putExtra("prefill_content", content)
                putExtra("source_type", sourceType.key)
                // A null or blank ref id is left out entirely, so onCreate then reads null for
                // source_ref_id.
                sourceRefId?.takeIf { it.isNotBlank() }?.let { putExtra("source_ref_id", it) }
                putExtra("note_category", category.key)
            }
        }
    }

    lateinit var binding: ActivityNoteEditBinding


    var isSaved = false
    var sourceType: NoteSourceType = NoteSourceType.MANUAL


    var noteId: String? = null
    var sourceRefId: String? = null

    companion object {
        const val DEFAULT_FLAG: Int = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNoteEditBinding.inflate(layoutInflater)
        setContentView(binding.root)

        noteId = intent.getStringExtra("note_id")
        sourceType = NoteSourceType.SourceTypeParser.parse(intent.getStringExtra("source_type"))
        sourceRefId = intent.getStringExtra("source_ref_id")

        binding.imageView.setOnClickListener(NoteEditClickListener(this, 0))
        binding.labelOne.setOnClickListener(NoteEditClickListener(this, 1))

        // An empty note_id counts the same as a missing one and opens new mode.
        if (!noteId.isNullOrEmpty()) {
            // 编辑模式
            binding.labelThree.text = "编辑摘录笔记"
            val notes = NoteStore.loadNotes(this)
            // Only the first note with a matching id is used; if none matches, the fields, the
            // chips and the switch keep their layout defaults.
            val note = notes.find { it.noteId == noteId }
            if (note != null) {
                // The title goes into etTitle and the content into etContent. New mode
                // uses the same mapping for the prefill extras.
                binding.etTitle.setText(note.title)
                binding.etContent.setText(note.content)
                selectCategory(note.categoryType)
                binding.switchMaterial.isChecked = note.needReview
                sourceType = note.sourceTypeValue
                sourceRefId = note.sourceRefId
                // The pattern gives a two-digit month and day followed by 24-hour hours and
                // minutes, using the device locale.
                val sdf = SimpleDateFormat("MM月dd日 HH:mm", Locale.getDefault())
                binding.labelTwo.text = "上次保存: ${sdf.format(Date(note.updatedAt))} · 来源：${sourceType.label}"
            } else {
                binding.labelTwo.text = "笔记不存在"
            }
        } else {
            // 新建模式
            binding.labelThree.text = "新建摘录笔记"
            binding.labelTwo.text = "来源：${sourceType.label}"

            intent.getStringExtra("prefill_title")?.let { binding.etTitle.setText(it) }
            intent.getStringExtra("prefill_content")?.let { binding.etContent.setText(it) }
            val category = NoteCategory.CategoryParser.parse(intent.getStringExtra("note_category"))
            selectCategory(category)
            // New notes start with needReview switched on, while edited notes keep their stored
            // value.
            binding.switchMaterial.isChecked = true
        }
    }

    fun selectCategory(category: NoteCategory) {
        // Because the when is used as an expression over the enum, adding a NoteCategory constant
        // without a chip here stops the code from compiling.
        val chip = when (category) {
            NoteCategory.GENERAL -> binding.chipGeneral
            NoteCategory.LIFE_BILL -> binding.chipLifeBill
            NoteCategory.MEDICATION -> binding.chipMedication
            NoteCategory.PHONE_STEP -> binding.chipPhoneStep
        }
        // Only the chosen chip is set to checked, and no other chip is cleared here.
        chip.isChecked = true
    }
}
