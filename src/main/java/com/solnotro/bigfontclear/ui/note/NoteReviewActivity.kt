/*
 * Shows study notes one at a time so the user can review them, read each one aloud, and mark it as
 * remembered or as needing more review. onCreate loads the notes that are flagged for review,
 * falling back to every stored note when none are flagged. It then wires the buttons and draws the
 * first card. currentIndex is the only cursor: updateViews renders from it, and recordReview moves
 * it forward only after NoteStore reports a successful update. While that update is pending, both
 * answer buttons stay disabled.
 */
package com.solnotro.bigfontclear.ui.note

import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.notes.NoteStore
import com.solnotro.bigfontclear.data.mock.StudyNote
import com.solnotro.bigfontclear.databinding.ActivityNoteReviewBinding
import java.util.Locale

class NoteReviewActivity : AppCompatActivity(), TextToSpeech.OnInitListener {

    lateinit var binding: ActivityNoteReviewBinding
    private var tts: TextToSpeech? = null
    private var notes: List<StudyNote> = emptyList()
    /**
     * Runs from 0 to notes.size, where notes.size means the round is finished; it only ever
     * increases.
     */
    var currentIndex = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNoteReviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.toolbar.setNavigationOnClickListener { finish() }

        // Passing this as the listener means onInit runs once the engine is ready, and only then
        // is the language set.
        tts = TextToSpeech(this, this)

        // 加载所有标记为需要复习的笔记
        notes = NoteStore.loadNotes(this).filter { it.needReview }
        // If the store holds no notes at all, the list stays empty and updateViews shows the
        // empty-state text.
        if (notes.isEmpty()) {
            // 没有标记时，默认包含所有的笔记进行复习
            notes = NoteStore.loadNotes(this)
        }

        binding.btnSpeak.setOnClickListener {
            // getOrNull covers the finished state, where currentIndex equals notes.size.
            val note = notes.getOrNull(currentIndex) ?: return@setOnClickListener
            val speakText = "${note.title}。${note.content}"
            // QUEUE_FLUSH drops any speech still playing, so only the current note is heard.
            tts?.speak(speakText, TextToSpeech.QUEUE_FLUSH, null, "note_review_tts")
        }

        binding.btnRemembered.setOnClickListener {
            recordReview(remembered = true)
        }

        binding.btnReview.setOnClickListener {
            recordReview(remembered = false)
        }

        updateViews()
    }

    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            tts?.language = Locale.CHINESE
        }
    }

    override fun onDestroy() {
        tts?.shutdown()
        super.onDestroy()
    }

    /**
     * Picks one of three states in order: no notes, index past the end (round done), or a note
     * card. For example, with 3 notes and currentIndex 1, the progress reads "第 2 / 3 张".
     */
    fun updateViews() {
        if (notes.isEmpty()) {
            binding.tvProgress.text = "暂无可温故的摘录笔记"
            binding.tvCategory.text = ""
            binding.tvTitle.text = "还没有摘录重点"
            binding.tvContent.text = "在「定格精读」或「银龄课堂」阅读时，点击转存笔记即可加入每日温故清单。"
            binding.layoutActions.visibility = View.GONE
            binding.btnSpeak.visibility = View.GONE
            return
        }

        if (currentIndex >= notes.size) {
            binding.tvProgress.text = "本轮温故已完成（共 ${notes.size} 条）"
            binding.tvCategory.text = "打卡完成"
            binding.tvTitle.text = "太棒了！今日重点已巩固"
            binding.tvContent.text = "所有待温故摘录均已更新巩固次数并完成本地归档。"
            binding.layoutActions.visibility = View.GONE
            binding.btnSpeak.visibility = View.GONE
            return
        }

        val note = notes[currentIndex]
        binding.tvProgress.text = "第 ${currentIndex + 1} / ${notes.size} 张 · 已温故 ${note.reviewCount} 次"
        binding.tvCategory.text = "${note.categoryType.label} · 来自${note.sourceTypeValue.label}"
        binding.tvTitle.text = note.title
        binding.tvContent.text = note.content.ifBlank { "（无正文补充）" }
        binding.layoutActions.visibility = View.VISIBLE
        binding.btnSpeak.visibility = View.VISIBLE
    }

    private fun recordReview(remembered: Boolean) {
        val note = notes.getOrNull(currentIndex) ?: return

        // 异步更新期间禁用按钮，防止重复提交
        binding.btnRemembered.isEnabled = false
        binding.btnReview.isEnabled = false

        // On failure the index stays put, so the same note remains on screen and can be retried.
        // The buttons are re-enabled in either case.
        NoteStore.updateReviewCount(applicationContext, note.noteId, remembered) { success ->
            runOnUiThread {
                if (success) {
                    currentIndex++
                }
                binding.btnRemembered.isEnabled = true
                binding.btnReview.isEnabled = true
                updateViews()
            }
        }
    }
}
