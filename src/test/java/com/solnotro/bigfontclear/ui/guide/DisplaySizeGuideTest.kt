/*
 * Robolectric tests for the display-size guide, run both as its own activity and as a tab inside
 * the main screen. Ticking a step's checkbox adds that step's id to the "done_ids" string set in
 * the "display_size_guide" shared preferences and updates the "done x of 3 steps" counter. The
 * action button starts the system display settings. doneIds reads the preferences directly, so
 * each check covers what was stored and not only what the screen shows.
 */
package com.solnotro.bigfontclear.ui.guide

import android.provider.Settings
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solnotro.bigfontclear.R
import com.solnotro.bigfontclear.ui.freeze.DisplayGuideTabFragment
import com.solnotro.bigfontclear.ui.home.MainScreen
import com.solnotro.bigfontclear.ui.home.MainScreen.go
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DisplaySizeGuideTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Returns null when the key was never written, so the empty set expected after unticking shows
     * that unticking writes an empty set rather than removing the key.
     */
    private fun doneIds() = app.getSharedPreferences("display_size_guide", 0).getStringSet("done_ids", null)

    @Test
    fun threeStepsTickedOneByOneAndTheDisplaySettings() {
        val activity = Robolectric.buildActivity(DisplaySizeGuideActivity::class.java).setup().get()
        assertEquals(View.VISIBLE, activity.findViewById<ImageView>(R.id.ivGuideIcon).visibility)
        val count = activity.findViewById<TextView>(R.id.countText)
        val list = activity.findViewById<RecyclerView>(R.id.stepList)
        assertEquals(3, list.adapter!!.itemCount)
        assertEquals("已完成 0/3 步", count.text.toString())
        val first = list.getChildAt(0)
        assertEquals("打开显示设置", first.findViewById<TextView>(R.id.titleText).text.toString())
        first.findViewById<CheckBox>(R.id.checkBox).performClick()
        assertEquals(setOf("open_display"), doneIds())
        assertEquals("已完成 1/3 步", count.text.toString())
        // A second click on the same checkbox unticks the step, taking the stored set and the
        // counter back to zero.
        first.findViewById<CheckBox>(R.id.checkBox).performClick()
        assertEquals(emptySet<String>(), doneIds())
        assertEquals("已完成 0/3 步", count.text.toString())
        activity.findViewById<View>(R.id.actionButton).performClick()
        // nextStartedActivity removes and returns the most recently started intent held by the
        // shadow application.
        assertEquals(Settings.ACTION_DISPLAY_SETTINGS, shadowOf(app).nextStartedActivity.action)
    }

    @Test
    fun aRecycledRowLeavesTheStepItShowedBefore() {
        // commit() writes synchronously, so the activity built on the next line already sees step
        // "open_display" as done.
        app.getSharedPreferences("display_size_guide", 0).edit().putStringSet("done_ids", setOf("open_display")).commit()
        val activity = Robolectric.buildActivity(DisplaySizeGuideActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.stepList)
        // The first row is recycled for the second step, which is not done.
        val adapter = list.adapter as DisplayGuideStepAdapter
        // Binding position 1 into the holder that showed position 0 must not fire the old
        // checkbox's listener; the stored set and the "1/3" counter have to stay as they were.
        adapter.bindViewHolder(list.getChildViewHolder(list.getChildAt(0)) as DisplayGuideStepAdapter.Holder, 1)
        assertEquals(setOf("open_display"), doneIds())
        assertEquals("已完成 1/3 步", activity.findViewById<TextView>(R.id.countText).text.toString())
    }

    @Test
    fun guideTabTicksStepsAndOpensTheDisplaySettings() {
        val b = (MainScreen.launch().go(R.id.displayGuideFragment) as DisplayGuideTabFragment).binding!!
        assertEquals("已完成 0/3 步", b.guideCountText.text.toString())
        b.guideStepList.getChildAt(0).findViewById<CheckBox>(R.id.checkBox).performClick()
        assertEquals(setOf("open_display"), doneIds())
        assertEquals("已完成 1/3 步", b.guideCountText.text.toString())
        b.guideActionButton.performClick()
        assertEquals(Settings.ACTION_DISPLAY_SETTINGS, shadowOf(app).nextStartedActivity.action)
        // The tab version also shows display_guide_toast when it opens the settings.
        assertEquals(app.getString(R.string.display_guide_toast), ShadowToast.getTextOfLatestToast())
    }
}
