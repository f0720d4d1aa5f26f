/*
 * Tests the frame library screen inside MainActivity, reached through openDestination. With no
 * frames it shows the search card and organize panel, a total of zero, and the articles marked
 * seenRelated, which open the reader. With three saved frames it checks the stats card, the split
 * between the seen row and the grid, and the scene and filter chips. It also checks text search,
 * that a tap opens FreezeReadingActivity, and the long-press menus that save an id or delete a
 * frame.
 */
package com.solnotro.bigfontclear.ui.freeze

import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.google.android.material.chip.Chip
import com.solnotro.bigfontclear.R
import com.solnotro.bigfontclear.databinding.FragmentFrameLibraryBinding
import com.solnotro.bigfontclear.ui.magnifier.freeze.FrameScene
import com.solnotro.bigfontclear.ui.magnifier.freeze.FreezeFilter
import com.solnotro.bigfontclear.ui.magnifier.freeze.FreezeIndexStore
import com.solnotro.bigfontclear.ui.magnifier.freeze.FreezeReadingActivity
import com.solnotro.bigfontclear.ui.magnifier.freeze.writeFrameImage
import repository.ArticleRepository
import com.solnotro.bigfontclear.ui.article.ArticleReadingActivity
import common.FrameIdStore
import freezereading.SavedReadingFrame
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1000dp-h1600dp")
class FrameLibraryFragmentTest {
    private val ctx = RuntimeEnvironment.getApplication()

    /**
     * Advances the main looper by 50 ms so that posted adapter updates and layout passes run.
     */
    private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))

    private fun count(rv: RecyclerView) = rv.adapter!!.itemCount

    /**
     * Settles first, because a view holder exists only once the RecyclerView has laid out; the !!
     * fails the test if the position is still unbound.
     */
    private fun item(rv: RecyclerView, position: Int) = settle().let { rv.findViewHolderForAdapterPosition(position)!!.itemView }

    @Test
    fun emptyLibraryShowsTheEmptyCardAndRelatedArticlesOpen() {
        val (activity, fragment) = openDestination(R.id.nav_frame_library)
        val b = FragmentFrameLibraryBinding.bind(fragment.requireView())
        assertTrue(b.cvSearch.isShown && b.layoutSeenOrganizePanel.root.isShown)
        assertTrue(!b.hsvClassFilter.isShown)
        assertEquals(ctx.getString(R.string.seen_stats_frames_total_fmt, 0), b.seenStatsCard.textTotalCount.text.toString())

        // The related list must show exactly the articles flagged seenRelated, in repository
        // order, so its first item opens related[0].
        val related = ArticleRepository.loadArticles(ctx).filter { it.seenRelated }
        assertEquals(related.size, count(b.rvCategoryFilter))
        item(b.rvCategoryFilter, 0).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ArticleReadingActivity::class.java.name, started.component!!.className)
        assertEquals(related[0].id, started.getStringExtra("article_id"))
    }

    @Test
    fun statsFiltersSearchTapAndLongPress() {
        // All three frames share the one image written by writeFrameImage; they differ only in
        // filter, scene, text and time.
        val image = writeFrameImage().path
        val now = System.currentTimeMillis()
        // Frame c is dated 30 days back (86,400,000 ms per day), outside the past week, so the
        // week count below is 2.
        FreezeIndexStore.saveIndex(ctx, arrayListOf(
            SavedReadingFrame("a", image, FreezeFilter.GRAY_SOFT.id, FrameScene.MEDICINE.key, "阿莫西林 一日三次", now),
            SavedReadingFrame("b", image, FreezeFilter.HIGH_CONTRAST.id, FrameScene.NEWSPAPER.key, "晚报", now),
            SavedReadingFrame("c", image, FreezeFilter.HIGH_CONTRAST.id, FrameScene.SIGN.key, "", now - 30L * 86_400_000),
        ))
        // Marking b seen before the screen opens means the screen starts with one seen frame.
        FreezeIndexStore.toggleSeenAndNotify(ctx, "b")
        // The readingHistoryFragment destination is bound with the frame library binding, so it
        // must show this same screen.
        val (activity, fragment) = openDestination(R.id.readingHistoryFragment)
        val b = FragmentFrameLibraryBinding.bind(fragment.requireView())
        val stats = b.seenStatsCard
        assertEquals(ctx.getString(R.string.seen_stats_frames_total_fmt, 3), stats.textTotalCount.text.toString())
        assertEquals(ctx.getString(R.string.seen_stats_week_new_fmt, 2), stats.textWeekCount.text.toString())
        assertEquals(ctx.getString(R.string.seen_stats_articles_ref_fmt, 1), stats.textSeenCount.text.toString())
        // HIGH_CONTRAST is used by two of the three frames, so it is shown as the top filter.
        assertEquals(ctx.getString(R.string.seen_stats_top_filter_fmt, FreezeFilter.HIGH_CONTRAST.displayName), stats.textFavoriteFilter.text.toString())
        assertTrue(!b.cvSearch.isShown)
        // "b" is seen: it sits in the seen row and not in the grid.
        assertEquals(1, count(b.rvClassFilter))
        assertEquals(2, count(b.rvFrameGrid))

        (b.chipGroupClass.getChildAt(1 + FrameScene.MEDICINE.ordinal) as Chip).performClick()
        // The MEDICINE scene chip sits at 1 + its ordinal, after chip 0, and keeps only frame a;
        // chip 0 in each group then clears that filter.
        assertEquals(1, count(b.rvFrameGrid))
        (b.chipGroupClass.getChildAt(0) as Chip).performClick()
        // Filter chips skip ORIGINAL, so a chip's index is 1 plus the filter's place in that
        // reduced list. HIGH_CONTRAST leaves only c in the grid, since b is in the seen row.
        val filterChips = FreezeFilter.entries.filter { it != FreezeFilter.ORIGINAL }
        (b.chipGroupSubject.getChildAt(1 + filterChips.indexOf(FreezeFilter.HIGH_CONTRAST)) as Chip).performClick()
        assertEquals(1, count(b.rvFrameGrid))
        (b.chipGroupSubject.getChildAt(0) as Chip).performClick()
        // The search matches frame text, and only frame a's text contains 阿莫.
        b.etFrameSearch.setText("阿莫")
        assertEquals(1, count(b.rvFrameGrid))

        item(b.rvFrameGrid, 0).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(FreezeReadingActivity::class.java.name, started.component!!.className)
        // The reader gets the frame id and the image path as extras.
        assertEquals("a", started.getStringExtra("freeze_frame_id"))
        assertEquals(image, started.getStringExtra("freeze_image_path"))

        item(b.rvFrameGrid, 0).performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        // Menu item 0 saves the frame's id. The set holds a and b, so marking b seen had already
        // stored b there.
        assertEquals(setOf("a", "b"), FrameIdStore.savedIds(ctx))
        b.etFrameSearch.setText("")
        // With a saved and the search cleared, the seen row holds two frames.
        assertEquals(2, count(b.rvClassFilter))
        item(b.rvClassFilter, 0).performLongClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        // Menu item 1 on the first seen-row item deletes that frame. Since a goes, the index keeps
        // b and c, and the total drops to 2.
        assertEquals(listOf("b", "c"), FreezeIndexStore.loadIndex(ctx).map { it.id })
        assertEquals(ctx.getString(R.string.seen_stats_frames_total_fmt, 2), stats.textTotalCount.text.toString())
    }
}
