/*
 * Exercises the classroom article list and ArticleReadingActivity under Robolectric. The list test
 * checks the row count and the first row's title, chip and thumbnail. It then taps that row and
 * reads the started intent's article_id, and checks that the home fragment's today-pick card shows
 * ArticleRepository.todayPick's title. The reader tests pass an article_id in the launching Intent
 * and check the shown text, the enlarge button, where the try-this button leads, and that an
 * unknown or null id closes the reader.
 */
package com.solnotro.bigfontclear.ui.article

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solnotro.bigfontclear.MainActivity
import com.solnotro.bigfontclear.R
import com.google.android.material.appbar.MaterialToolbar
import com.solnotro.bigfontclear.ui.guide.DisplaySizeGuideActivity
import com.solnotro.bigfontclear.ui.home.MainScreen
import com.solnotro.bigfontclear.ui.home.MainScreen.go
import com.solnotro.bigfontclear.ui.home.RuiheHomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.ArticleRepository

@RunWith(RobolectricTestRunner::class)
class SeniorClassroomTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Builds the reader and runs setup (create, start, resume) with the given id as the article_id
     * extra; a null id still puts the key, with a null value.
     */
    private fun read(id: String?) = Robolectric.buildActivity(
        ArticleReadingActivity::class.java,
        Intent(app, ArticleReadingActivity::class.java).putExtra("article_id", id),
    ).setup().get()

    private fun ArticleReadingActivity.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun classroomListsTheArticlesAndOpensOne() {
        val activity = Robolectric.buildActivity(SeniorClassroomActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerArticles)
        assertEquals(7, list.adapter!!.itemCount)
        // getChildAt(0) is only non-null because setup has already laid out the RecyclerView and
        // bound its first row.
        val row = list.getChildAt(0)
        assertEquals("把手机上的字调大", row.findViewById<TextView>(R.id.textTitle).text.toString())
        assertEquals("看得清", row.findViewById<TextView>(R.id.chip).text.toString())
        assertEquals(R.drawable.ic_font_system, shadowOf(row.findViewById<ImageView>(R.id.imageThumb).drawable).createdFromResId)
        row.performClick()
        // nextStartedActivity takes the intent off the application shadow's queue, so a second
        // read would return the next start, not this one.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(ArticleReadingActivity::class.java.name, started.component!!.className)
        assertEquals("font_system", started.getStringExtra("article_id"))
        val home = MainScreen.launch().go(R.id.ruiheHomeFragment) as RuiheHomeFragment
        // The card must show the title that ArticleRepository.todayPick returns for the same
        // application context.
        assertEquals(ArticleRepository.todayPick(app)!!.title, home.binding!!.cardTodayPick.titleText.text.toString())
    }

    @Test
    fun articleShowsItsTextAndGrowsIt() {
        val activity = read("font_system")
        assertEquals("把手机上的字调大", activity.findViewById<MaterialToolbar>(R.id.toolbar).title)
        assertEquals("看得清", activity.text(R.id.chipCategory))
        assertTrue(activity.text(R.id.textBody).startsWith("字太小看不清"))
        assertEquals(R.drawable.ic_font_system, shadowOf(activity.findViewById<ImageView>(R.id.imageHero).drawable).createdFromResId)
        val body = activity.findViewById<TextView>(R.id.textBody)
        val size = body.textSize
        activity.findViewById<View>(R.id.btnSaveScreen).performClick()
        // textSize is in pixels, so growing the body by 4 sp adds 4 × scaledDensity; with
        // scaledDensity 2, a 32 px body becomes 40 px. The 0.01 tolerance absorbs float rounding.
        assertEquals(size + 4 * app.resources.displayMetrics.scaledDensity, body.textSize, 0.01f)
    }

    @Test
    fun tryThisFeatureOpensWhatTheActionNames() {
        val guide = read("font_system")
        assertEquals("去调显示大小", guide.text(R.id.btnTryAction))
        guide.findViewById<View>(R.id.btnTryAction).performClick()
        // font_system's action opens DisplaySizeGuideActivity directly and leaves the reader open.
        assertEquals(DisplaySizeGuideActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        // magnifier_use and album_backup instead restart MainActivity with open_tab set to a
        // bottom-nav id and finish the reader. The default of 0 in getIntExtra matches no resource
        // id, so a missing extra fails the comparison.
        for ((id, tab) in listOf("magnifier_use" to R.id.nav_magnifier, "album_backup" to R.id.nav_frame_library)) {
            val activity = read(id)
            activity.findViewById<View>(R.id.btnTryAction).performClick()
            val started = shadowOf(app).nextStartedActivity
            assertEquals(MainActivity::class.java.name, started.component!!.className)
            assertEquals(tab, started.getIntExtra("open_tab", 0))
            assertTrue(activity.isFinishing)
        }
        // wechat_basic has no action, so its button is gone and the reader stays open.
        val plain = read("wechat_basic")
        assertEquals(View.GONE, plain.findViewById<View>(R.id.btnTryAction).visibility)
        assertFalse(plain.isFinishing)
    }

    @Test
    fun unknownOrMissingArticleCloses() {
        // Both an id the repository does not know and no id at all must finish the reader at once.
        assertTrue(read("no_such_article").isFinishing)
        assertTrue(read(null).isFinishing)
    }
}
