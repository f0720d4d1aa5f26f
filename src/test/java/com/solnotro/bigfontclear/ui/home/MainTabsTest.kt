/*
 * Robolectric tests of the bottom navigation bar. A click on each tab must show that tab's
 * fragment and select the tab, and the "open_tab" extra passed through MainScreen.launch chooses
 * the tab the activity starts on.
 */
package com.solnotro.bigfontclear.ui.home

import com.solnotro.bigfontclear.R
import com.solnotro.bigfontclear.ui.freeze.FrameLibraryFragment
import com.solnotro.bigfontclear.ui.home.MainScreen.idle
import com.solnotro.bigfontclear.ui.home.MainScreen.shown
import com.solnotro.bigfontclear.ui.magnifier.MagnifierFragment
import com.solnotro.bigfontclear.ui.more.MoreFragment
import com.solnotro.bigfontclear.ui.weather.WeatherFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainTabsTest {
    @Test
    fun eachTabShowsItsFragment() {
        val activity = MainScreen.launch()
        val bar = activity.binding.bottomNavigationView
        assertEquals(HomeFragment::class, activity.shown()::class)
        // The list ends on homeFragment, so the loop also checks that going back to the first tab
        // works after visiting the others.
        for ((tab, screen) in listOf(
            R.id.nav_magnifier to MagnifierFragment::class, R.id.nav_frame_library to FrameLibraryFragment::class,
            R.id.nav_weather to WeatherFragment::class, R.id.nav_more to MoreFragment::class,
            R.id.homeFragment to HomeFragment::class,
        )) {
            bar.findViewById<android.view.View>(tab).performClick()
            // Runs the navigation that the click posted before the shown fragment is read.
            idle()
            assertEquals(screen, activity.shown()::class)
            assertEquals(tab, bar.selectedItemId)
        }
    }

    @Test
    fun openTabStartsOnTheFrameLibrary() {
        // Passes nav_frame_library as the "open_tab" extra.
        val activity = MainScreen.launch(R.id.nav_frame_library)
        assertEquals(R.id.nav_frame_library, activity.binding.bottomNavigationView.selectedItemId)
        assertEquals(FrameLibraryFragment::class, activity.shown()::class)
    }
}
