/*
 * Builds the home screen by wiring buttons and cards to navigation through MainActivity, then
 * filling summary texts from several stores. refreshData runs once view setup finishes and again
 * on every onResume, so counts, the last frozen reading and the recent list pick up changes made
 * on other screens. It reads the binding, which exists only between onCreateView and
 * onDestroyView, so it must run while the view is alive. Magnifier entries pass a zoom factor, and
 * history entries pass a filterId plus that filter's zoom as navigation arguments.
 */
package com.solnotro.bigfontclear.ui.home

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import repository.ArticleRepository
import com.solnotro.bigfontclear.MainActivity
import com.solnotro.bigfontclear.R
import com.solnotro.bigfontclear.databinding.FragmentRuiheHomeBinding
import com.solnotro.bigfontclear.ui.magnifier.freeze.FreezeFilter
import com.solnotro.bigfontclear.ui.magnifier.freeze.FreezeIndexStore
import seenview.SeenViewHelper
import app.notes.NoteStore
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class RuiheHomeFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView. Every !! below assumes the view currently
     * exists.
     */
    var binding: FragmentRuiheHomeBinding? = null
    /**
     * Formats a reading's creation time as month-day and 24-hour time, for example 03-07 14:05.
     */
    val dateFormat = SimpleDateFormat("MM-dd HH:mm", Locale.getDefault())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentRuiheHomeBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SeenViewHelper.applyPadding(view, R.dimen.page_content_padding)
        SeenViewHelper.setupHeader(view, R.dimen.page_header_height, R.string.home_header_title, R.string.home_header_subtitle)
        SeenViewHelper.attachToFragment(this, view)
        binding!!.let { b ->
            b.btnMagnifier.setOnClickListener { openMagnifier(2.5f) }
            b.cardMagnifier.setOnClickListener { openMagnifier(2f) }
            b.btnFilterGraySoft.setOnClickListener { openMagnifier(FreezeFilter.GRAY_SOFT.zoom) }
            b.btnFilterLargeFont.setOnClickListener { openMagnifier(FreezeFilter.LARGE_FONT.zoom) }
            b.btnFilterHighContrast.setOnClickListener { openMagnifier(FreezeFilter.HIGH_CONTRAST.zoom) }
            b.btnFilterClearView.setOnClickListener { openMagnifier(FreezeFilter.CLEAR_VIEW.zoom) }
            // Both history buttons go to one destination, as do the two notes entries below.
            b.btnReadingHistory.setOnClickListener { (activity as? MainActivity)?.navigateTo(R.id.readingHistoryFragment) }
            b.btnFreezeHistory.setOnClickListener { (activity as? MainActivity)?.navigateTo(R.id.readingHistoryFragment) }
            b.cardClassroom.setOnClickListener { (activity as? MainActivity)?.navigateTo(R.id.navigation_senior) }
            b.btnOpenNotes.setOnClickListener { (activity as? MainActivity)?.navigateTo(R.id.studyNoteFragment) }
            b.cardNotes.setOnClickListener { (activity as? MainActivity)?.navigateTo(R.id.studyNoteFragment) }
            b.btnTranslate.setOnClickListener { (activity as? MainActivity)?.navigateTo(R.id.translateFragment) }
            b.btnSmartOcr.setOnClickListener { (activity as? MainActivity)?.navigateTo(R.id.smartOcrFragment) }
        }
        refreshData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view tree be released while the fragment instance stays
        // around.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        refreshData()
    }

    @SuppressLint("SetTextI18n")
    fun refreshData() {
        val context = requireContext()
        val audioPrefs = context.getSharedPreferences("ocr_speak_last", Context.MODE_PRIVATE)
        // A missing or blank saved snippet hides the line rather than showing an empty label.
        val lastSnippet = audioPrefs.getString("snippet", null)?.takeIf { it.isNotBlank() }
        if (lastSnippet != null) {
            binding!!.tvLastSnippet.isVisible = true
            binding!!.tvLastSnippet.text = getString(R.string.home_last_reading, lastSnippet)
        } else {
            binding!!.tvLastSnippet.isVisible = false
        }

        val notes = NoteStore.loadNotes(context)
        // The summary uses one fixed text when no notes exist. Otherwise it embeds the total note
        // count and the number of notes flagged needReview.
        val reviewCount = notes.count { it.needReview }
        val summary = if (notes.isEmpty()) {
            "\u6682\u65e0\u6458\u5f55\uff0c\u5728\u5b9a\u683c\u7cbe\u8bfb\u6216\u94f6\u9f84\u8bfe\u5802\u4e2d\u70b9\u51fb\u5373\u53ef\u8f6c\u5b58\u91cd\u70b9"
        } else {
            "\u5df2\u5b58 ${notes.size} \u6761\u6458\u5f55 \u00b7 \u4eca\u65e5\u5f85\u6e29\u6545 $reviewCount \u6761"
        }
        binding!!.tvNotesSummary.text = summary

        val classroomArticles = ArticleRepository.loadAll(context)
        binding!!.tvClassroomCount.text = getString(R.string.home_classroom_count, classroomArticles.size)

        val freezeList = FreezeIndexStore.loadIndex(context)
        // The final index entry counts as the latest reading. The value is null when nothing is
        // saved.
        val lastReading = freezeList.lastOrNull()
        binding!!.tvMagnifierDesc.text = getString(R.string.home_magnifier_desc, freezeList.size)
        // This counts distinct filterIds among saved readings, so filters 1, 1, 3 give 2.
        binding!!.tvFilterSummary.text = getString(
            R.string.home_magnifier_filter_summary,
            FreezeIndexStore.loadIndex(context).map { it.filterId }.toSet().size
        )
        // The empty placeholder and the recent list are always shown one at a time, never both.
        val hasHistory = freezeList.isNotEmpty()
        binding!!.layoutRecentEmpty.isVisible = !hasHistory
        binding!!.rvRecentFreeze.isVisible = hasHistory

        // Daily article card
        val dailyCard = binding!!.cardTodayPick
        val today = ArticleRepository.todayPick(requireContext())
        // With no daily pick, the card is hidden and the title line shows a fallback message
        // instead.
        if (today == null) {
            dailyCard.root.isVisible = false
            binding!!.tvTodayPickTitle.text = getString(R.string.home_no_daily_article)
        } else {
            dailyCard.root.isVisible = true
            dailyCard.titleText.text = today.title
            dailyCard.summaryText.text = today.summary
            dailyCard.chipCategory.text = today.category
            dailyCard.root.setOnClickListener { (activity as? MainActivity)?.navigateTo(R.id.navigation_senior) }
            binding!!.tvTodayPickTitle.text = today.title
        }

        if (lastReading == null) {
            binding!!.ivLastFreeze.isGone = true
            binding!!.tvLastFreezeDesc.text = getString(R.string.home_no_frozen_content)
            binding!!.btnContinueReading.isGone = true
        } else {
            // This branch shows the latest reading's thumbnail and label and enables continuing
            // from it.
            binding!!.ivLastFreeze.isVisible = true
            val bitmap = BitmapFactory.decodeFile(lastReading.imagePath)
            binding!!.ivLastFreeze.setImageBitmap(bitmap)
            // A blank note falls back to the filter's display name
            val label = lastReading.note.takeIf { it.isNotBlank() }
                ?: FreezeFilter.FilterLookup.fromId(lastReading.filterId).displayName
            // The label and the formatted creation time are joined by a middle dot.
            binding!!.tvLastFreezeDesc.text = "$label · ${dateFormat.format(Date(lastReading.createdAt))}"
            binding!!.btnContinueReading.isVisible = true
            // Continuing reopens the freeze screen with the last reading's filter and that
            // filter's zoom.
            binding!!.btnContinueReading.setOnClickListener {
                (activity as? MainActivity)?.navigateTo(
                    R.id.freezeFragment,
                    bundleOf("filterId" to lastReading.filterId, "initialZoom" to FreezeFilter.FilterLookup.fromId(lastReading.filterId).zoom)
                )
            }
        }

        // This takes up to the six last entries in index order, and fewer if fewer are saved.
        val recent = freezeList.takeLast(6)
        binding!!.rvRecentFreeze.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        // The adapter is rebuilt on each refresh so new readings appear. With no history it is set
        // to null, leaving the hidden list empty.
        binding!!.rvRecentFreeze.adapter = if (hasHistory) RecentAdapter(recent) { frame ->
            (activity as? MainActivity)?.navigateTo(
                R.id.freezeFragment,
                bundleOf("filterId" to frame.filterId, "initialZoom" to FreezeFilter.FilterLookup.fromId(frame.filterId).zoom)
            )
        } else null
    }

    /**
     * The zoom is sent to the destination as initialZoom. Nothing happens if the host activity is
     * not a MainActivity.
     */
    fun openMagnifier(zoom: Float) {
        (activity as? MainActivity)?.navigateTo(R.id.navigation_home_unalt, bundleOf("initialZoom" to zoom))
    }
}
