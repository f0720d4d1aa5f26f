/*
 * Shows a library of saved freeze frames with summary stats, a row of frames whose ids are stored
 * in FrameIdStore, a filterable grid of frames and a list of related articles. onViewCreated
 * builds scene chips, filter chips, the search watcher and the layout managers. After that, each
 * chip click, text change, resume and menu action calls refreshContent, which reloads the frame
 * index from FreezeIndexStore and rebuilds both frame adapters every time. The fields
 * categoryFilter, sourceFilter and searchText hold the filter state that those callbacks write and
 * refreshContent reads. Long-pressing a frame opens a menu that toggles its seen mark or deletes
 * it.
 */
package com.solnotro.bigfontclear.ui.freeze

import freezereading.SavedReadingFrame
import common.FrameIdStore
import seenview.SeenViewHelper
import repository.ArticleRepository

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.solnotro.bigfontclear.R
import com.solnotro.bigfontclear.databinding.FragmentFrameLibraryBinding
import com.solnotro.bigfontclear.ui.article.ArticleReadingActivity
import com.solnotro.bigfontclear.ui.article.SeniorArticleThumbAdapter
import com.solnotro.bigfontclear.ui.magnifier.freeze.FrameScene
import com.solnotro.bigfontclear.ui.magnifier.freeze.FreezeFilter
import com.solnotro.bigfontclear.ui.magnifier.freeze.FreezeIndexStore
import com.solnotro.bigfontclear.ui.magnifier.freeze.FreezeReadingActivity

import java.util.Calendar

class FrameLibraryFragment : Fragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; every !! use below assumes the view
     * currently exists.
     */
    private var binding: FragmentFrameLibraryBinding? = null
    /**
     * Null means no category filter; otherwise a frame's filterId must equal this value.
     */
    var categoryFilter: String? = null
    /**
     * Null means no scene filter; otherwise a frame's sceneTag must equal this scene key.
     */
    var sourceFilter: String? = null
    private var searchText: String = ""

    /**
     * Each chip writes its value into sourceFilter, so the chip built with a null value turns the
     * scene filter off.
     */
    private fun addFilterChip(group: ChipGroup, value: String?, labelRes: Int, checked: Boolean) {
        val chip = Chip(requireContext()).apply {
            text = getString(labelRes)
            isCheckable = true
            isChecked = checked
            setOnClickListener {
                sourceFilter = value
                refreshContent()
            }
        }
        group.addView(chip)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentFrameLibraryBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SeenViewHelper.applyBackground(view, R.drawable.bg_frame_library_page)
        SeenViewHelper.bindHeader(
            view,
            R.drawable.bg_frame_library_header,
            R.string.seen_related_articles_title,
            R.string.seen_action_view_all_generic,
        )
        SeenViewHelper.attachToFragment(this, view)
        binding!!.backButton.setOnClickListener { requireActivity().finish() }
        val b = binding!!

        // The groups are emptied before chips are added, so each one holds only the chips added
        // below.
        b.chipScenes.removeAllViews()
        addFilterChip(b.chipScenes, null, R.string.seen_source_all, true)
        FrameScene.entries.forEach { scene ->
            addFilterChip(b.chipScenes, scene.key, scene.labelRes, false)
        }

        b.chipFilters.removeAllViews()
        val allChip = Chip(requireContext()).apply {
            text = getString(R.string.seen_filter_all)
            isCheckable = true
            isChecked = true
            setOnClickListener {
                categoryFilter = null
                refreshContent()
            }
        }
        b.chipFilters.addView(allChip)
        // ORIGINAL gets no chip, so frames with that filter show up only under the "all" chip.
        FreezeFilter.entries.filter { it != FreezeFilter.ORIGINAL }.forEach { filter ->
            val chip = Chip(requireContext()).apply {
                text = filter.displayName
                isCheckable = true
                setOnClickListener {
                    categoryFilter = filter.id
                    refreshContent()
                }
            }
            b.chipFilters.addView(chip)
        }

        // The filtered frames sit in a two-column grid, while the seen row scrolls sideways.
        binding!!.recyclerFrames.layoutManager = GridLayoutManager(requireContext(), 2)
        binding!!.recyclerSeen.layoutManager =
            androidx.recyclerview.widget.LinearLayoutManager(
                requireContext(),
                androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL,
                false,
            )
        binding!!.searchEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Null text becomes empty and surrounding spaces are dropped, so typing only
                // spaces leaves the search filter off.
                searchText = s?.toString()?.trim().orEmpty()
                refreshContent()
            }
            override fun afterTextChanged(s: Editable?) {}
        })

        // Articles are loaded once per view, and only those flagged seenRelated are kept;
        // refreshContent never changes this list.
        val articleAdapter = SeniorArticleThumbAdapter(
            ArticleRepository.loadArticles(requireContext()).filter { it.seenRelated },
            itemClickListener = { article ->
                startActivity(android.content.Intent(requireContext(), ArticleReadingActivity::class.java).apply {
                    // The reader looks the article up by its id.
                    putExtra("article_id", article.id)
                })
            },
        )
        binding!!.recyclerSeniorArticles.layoutManager =
            androidx.recyclerview.widget.LinearLayoutManager(requireContext())
        binding!!.recyclerSeniorArticles.adapter = articleAdapter

        // This is the first fill of the stats and lists, and onResume fills them again.
        refreshContent()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        refreshContent()
    }

    fun refreshContent() {
        // The view must exist here, because binding is null after onDestroyView.
        val b = binding!!
        val stats = b.statsCard
        val indexAll = FreezeIndexStore.loadIndex(requireContext())
        val seenIds = FrameIdStore.savedIds(requireContext())
        // This is midnight at the start of the current week, using the locale's first weekday; in
        // a Sunday-first locale on a Wednesday at 15:30, it is the preceding Sunday at
        // 00:00:00.000.
        val weekStart = Calendar.getInstance().apply {
            set(Calendar.DAY_OF_WEEK, firstDayOfWeek)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
        val weekCount = indexAll.count { it.createdAt >= weekStart }
        // The most frequent filterId is mapped to its display name; for ids [x, y, x] it is x. On
        // a tie, the id seen first wins, and an empty index gives null, which is shown as the
        // "all" label.
        val topFilter = indexAll.groupingBy { it.filterId }.eachCount().maxByOrNull { it.value }?.key
            ?.let { FreezeFilter.FilterLookup.fromId(it).displayName }
        stats.textTotalCount.text = getString(R.string.seen_stats_frames_total_fmt, indexAll.size)
        stats.textWeekCount.text = getString(R.string.seen_stats_week_new_fmt, weekCount)
        // Only stored ids that still match a frame in the index are counted, so ids of deleted
        // frames drop out.
        stats.textSeenCount.text = getString(R.string.seen_stats_articles_ref_fmt, seenIds.count { id ->
            indexAll.any { it.id == id }
        })
        stats.textFavoriteFilter.text = getString(
            R.string.seen_stats_top_filter_fmt,
            topFilter ?: getString(R.string.seen_filter_all),
        )

        // frames stays unfiltered for the seen row and the empty checks. index is narrowed below
        // by category, then scene, then a case-insensitive match on the note.
        val frames = FreezeIndexStore.loadIndex(requireContext())
        var index = FreezeIndexStore.loadIndex(requireContext())
        categoryFilter?.let { cat -> index = index.filter { it.filterId == cat } }
        sourceFilter?.let { source -> index = index.filter { it.sceneTag == source } }
        if (searchText.isNotEmpty()) {
            index = index.filter {
                it.note.contains(searchText, true)
            }
        }
        val seen = FrameIdStore.savedIds(requireContext())
        val seenFrames = frames.filter { it.id in seen }
        val hasTotal = frames.isNotEmpty()

        b.emptyCard.isVisible = !hasTotal
        b.organizePanel.root.isVisible = !hasTotal
        b.chipScroller.isVisible = hasTotal
        // This reduces to hasTotal: the grid stays visible whenever the library holds frames, even
        // when the filters match none of them.
        b.recyclerFrames.isVisible = index.isEmpty() && hasTotal || index.isNotEmpty()
        b.seenTitle.isVisible = seenFrames.isNotEmpty()
        b.recyclerSeen.isVisible = seenFrames.isNotEmpty()

        // The adapters are rebuilt on each refresh, and the seen row ignores every filter.
        b.recyclerSeen.adapter = FrameAdapter(
            frames = seenFrames,
            onItemLongClick = { showFrameMenu(it) },
            onItemClick = { frame ->
                requireActivity().startActivity(
                    android.content.Intent(requireContext(), FreezeReadingActivity::class.java).apply {
                        // The reader receives both the frame id and its image path.
                        putExtra("freeze_frame_id", frame.id)
                        putExtra("freeze_image_path", frame.imagePath)
                    }
                )
            },
        )
        // Frames already listed in the seen row are left out of the grid.
        b.recyclerFrames.adapter = FrameAdapter(
            frames = index.filter { it.id !in seen || seenFrames.isEmpty() },
            onItemLongClick = { showFrameMenu(it) },
            onItemClick = { frame ->
                requireActivity().startActivity(
                    android.content.Intent(requireContext(), FreezeReadingActivity::class.java).apply {
                        putExtra("freeze_frame_id", frame.id)
                        putExtra("freeze_image_path", frame.imagePath)
                    }
                )
            },
        )
    }

    private fun showFrameMenu(frame: SavedReadingFrame) {
        val ctx = requireContext()
        // The first item's label depends on whether the frame's id is already in FrameIdStore;
        // which is matched against each item's position in this array.
        val items = arrayOf(
            getString(if (FrameIdStore.savedIds(ctx).contains(frame.id)) R.string.seen_menu_mark_unseen else R.string.seen_menu_mark_seen),
            getString(R.string.seen_menu_delete),
        )
        androidx.appcompat.app.AlertDialog.Builder(requireContext())
            .setItems(items) { _, which ->
                when (which) {
                    0 -> {
                        // Toggles the frame's seen mark by id, and refreshContent then rebuilds
                        // the stats, the seen row and the grid.
                        com.solnotro.bigfontclear.ui.magnifier.freeze.FreezeIndexStore.toggleSeenAndNotify(
                            requireContext(),
                            frame.id,
                        )
                        refreshContent()
                    }
                    1 -> {
                        // Removes the frame's index entry by id, and the refresh then drops it
                        // from the stats and both lists.
                        FreezeIndexStore.removeEntry(requireContext(), frame.id)
                        refreshContent()
                    }
                }
            }
            .show()
    }
}
