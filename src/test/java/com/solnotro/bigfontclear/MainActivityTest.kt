/*
 * Drives the main activity through MainScreen's helpers to check three things. These are tab
 * navigation with arguments and back, padding clear of the system bars, and whether a stored font
 * scale is written to the system settings, which depends on the write-settings app op.
 */
package com.solnotro.bigfontclear

import android.app.AppOpsManager
import android.content.Context
import android.os.Process
import android.provider.Settings
import androidx.core.graphics.Insets
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.solnotro.bigfontclear.ui.home.HomeFragment
import com.solnotro.bigfontclear.ui.home.MainScreen
import com.solnotro.bigfontclear.ui.home.MainScreen.go
import com.solnotro.bigfontclear.ui.home.MainScreen.shown
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun tabsKeepTheirArgumentsAndTheBarFollowsBack() {
        val activity = MainScreen.launch()
        assertEquals(HomeFragment::class, activity.shown()::class)
        // The from argument must survive to the fragment that ends up shown.
        activity.navigateTo(R.id.nav_frame_library, bundleOf("from" to "test"))
        MainScreen.idle()
        // navigateTo selects the tab afterwards; the tab listener must not navigate a second time.
        assertEquals("test", activity.shown().arguments?.getString("from"))
        assertEquals(R.id.nav_frame_library, activity.binding.bottomNavigationView.selectedItemId)
        activity.go(R.id.nav_more)
        // Back from the more tab returns to the home fragment, and the bar's selection follows to
        // homeFragment.
        activity.onBackPressedDispatcher.onBackPressed()
        MainScreen.idle()
        assertEquals(HomeFragment::class, activity.shown()::class)
        assertEquals(R.id.homeFragment, activity.binding.bottomNavigationView.selectedItemId)
    }

    @Test
    fun contentIsPaddedClearOfTheSystemBars() {
        val content = MainScreen.launch().binding.contentLayout
        val insets = WindowInsetsCompat.Builder()
            .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(0, 24, 0, 48)).build()
        // Insets of 24 at the top and 48 at the bottom must become the content's padding.
        ViewCompat.dispatchApplyWindowInsets(content, insets)
        assertEquals(24, content.paddingTop)
        assertEquals(48, content.paddingBottom)
    }

    @Test
    fun storedFontScaleIsWrittenOnlyWhenSettingsMayBeWritten() {
        // commit writes synchronously, so the stored 1.5 is in place before launch.
        app.getSharedPreferences("zoomhelper_prefs", Context.MODE_PRIVATE).edit().putFloat("font_user_scale", 1.5f).commit()
        mayWriteSettings(AppOpsManager.MODE_ERRORED)
        MainScreen.launch()
        // The setting reads 1.0, the default passed to getFloat, so the stored 1.5 was not written
        // while the op was refused.
        assertEquals(1.0f, Settings.System.getFloat(app.contentResolver, Settings.System.FONT_SCALE, 1.0f))
        mayWriteSettings(AppOpsManager.MODE_ALLOWED)
        MainScreen.launch()
        // Once the op is allowed, a second launch writes the stored 1.5.
        assertEquals(1.5f, Settings.System.getFloat(app.contentResolver, Settings.System.FONT_SCALE, 1.0f))
    }

    /**
     * Sets the write-settings app op for this process's uid and package in the shadow
     * AppOpsManager.
     */
    private fun mayWriteSettings(mode: Int) = shadowOf(app.getSystemService(AppOpsManager::class.java))
        .setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.packageName, mode)
}
