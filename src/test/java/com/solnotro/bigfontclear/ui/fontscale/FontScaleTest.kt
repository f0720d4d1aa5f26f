/*
 * Tests FontScaleActivity and FontScaleFragment, whose bindings expose the same controls. Those
 * are a label and preview scaled from 50% to 200% in 10% steps, with the value stored as
 * font_user_scale in zoomhelper_prefs. There are also presbyopia and eye-disease presets, and an
 * apply button that writes Settings.System.FONT_SCALE. Write access is set through the
 * AppOpsManager shadow. Without it, apply shows a dialog whose OK starts the write-settings page
 * for a result, and the access held when that result returns decides whether the scale is written.
 */
package com.solnotro.bigfontclear.ui.fontscale

import android.app.Activity
import android.app.AppOpsManager
import android.content.DialogInterface.BUTTON_POSITIVE
import android.content.Intent
import android.os.Process
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.solnotro.bigfontclear.R
import com.solnotro.bigfontclear.ui.home.MainScreen
import com.solnotro.bigfontclear.ui.home.MainScreen.go
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class FontScaleTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * -1 stands for nothing stored, since no real scale is negative.
     */
    private fun stored() = app.getSharedPreferences("zoomhelper_prefs", 0).getFloat("font_user_scale", -1f)

    /**
     * -1 is returned while FONT_SCALE has never been written, which the denied path relies on.
     */
    private fun systemScale() = Settings.System.getFloat(app.contentResolver, Settings.System.FONT_SCALE, -1f)

    /**
     * Sets the WRITE_SETTINGS app-op for this app's uid and package; MODE_ERRORED makes the
     * activity's permission check fail.
     */
    private fun mayWriteSettings(allowed: Boolean) = shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
        AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.packageName,
        if (allowed) AppOpsManager.MODE_ALLOWED else AppOpsManager.MODE_ERRORED,
    )

    private fun open() = Robolectric.buildActivity(FontScaleActivity::class.java).setup().get()

    @Test
    fun sliderAndButtonsScaleThePreviewWithinLimits() {
        val b = open().binding
        assertEquals("放大 100%", b.fontScaleLabel.text.toString())
        val size = b.fontScalePreview.textSize
        // Plus adds 0.1, so 100% becomes 110%, and the preference is updated at once to 1.1.
        b.fontScalePlus.performClick()
        assertEquals("放大 110%", b.fontScaleLabel.text.toString())
        assertTrue(b.fontScalePreview.textSize > size)
        assertEquals(1.1f, stored(), 0.001f)
        shadowOf(b.fontScaleSeek).onSeekBarChangeListener.onProgressChanged(b.fontScaleSeek, 100, true)
        // After slider progress 100 and one more plus, the scale reads 200%, which is the upper
        // limit.
        b.fontScalePlus.performClick()
        assertEquals("放大 200%", b.fontScaleLabel.text.toString())
        assertEquals(2.0f, stored(), 0.001f)
        // Twenty steps of 0.1 down from 2.0 would reach 0.0; stopping at 50% shows the lower
        // limit.
        repeat(20) { b.fontScaleMinus.performClick() }
        assertEquals("放大 50%", b.fontScaleLabel.text.toString())
        assertEquals(0.5f, stored(), 0.001f)
    }

    @Test
    fun applyWritesTheSystemFontScaleWhenAllowed() {
        mayWriteSettings(true)
        val b = open().binding
        b.fontScalePlus.performClick()
        b.fontScaleApply.performClick()
        // Apply copies the current 1.1 into the system setting and toasts the matching percentage.
        assertEquals(1.1f, systemScale(), 0.001f)
        assertEquals("已将系统字体放大到 110%", ShadowToast.getTextOfLatestToast())
    }

    // Apply without write access: the dialog's OK opens the settings page for a result.
    private fun settingsPage(activity: Activity, apply: View): Intent {
        apply.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(BUTTON_POSITIVE).performClick()
        MainScreen.idle()
        // The page was started for a result, so the shadow keeps it with its request code, which
        // receiveResult needs to route the answer back.
        return shadowOf(activity).nextStartedActivityForResult.intent
    }

    @Test
    fun applyAsksForTheSettingsPageThenAppliesOnlyIfAllowed() {
        mayWriteSettings(false)
        val activity = open()
        activity.binding.fontScalePlus.performClick()
        val request = settingsPage(activity, activity.binding.fontScaleApply)
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, request.action)
        // A cancelled result while access is still denied shows the toast and leaves FONT_SCALE
        // unwritten, so it still reads -1.
        shadowOf(activity).receiveResult(request, Activity.RESULT_CANCELED, null)
        assertEquals("未获得修改系统设置权限，字体大小未改变", ShadowToast.getTextOfLatestToast())
        assertEquals(-1f, systemScale(), 0f)
        val again = settingsPage(activity, activity.binding.fontScaleApply)
        // Access is granted before RESULT_OK is delivered, so the scale is applied when the result
        // comes back.
        mayWriteSettings(true)
        shadowOf(activity).receiveResult(again, Activity.RESULT_OK, null)
        assertEquals(1.1f, systemScale(), 0.001f)
    }

    @Test
    fun presetsSetTheScaleAndTheStoredOneIsHighlighted() {
        // commit writes synchronously, so the fragment reads 1.5 when it is created.
        app.getSharedPreferences("zoomhelper_prefs", 0).edit().putFloat("font_user_scale", 1.5f).commit()
        val b = (MainScreen.launch().go(R.id.fontScaleFragment) as FontScaleFragment).binding!!
        assertEquals("放大 150%", b.fontScaleLabel.text.toString())
        assertEquals(7 to 3, b.fontScalePresbyopia.adapter!!.itemCount to b.fontScaleEyeDisease.adapter!!.itemCount)
        // With 1.5 stored, only the first presbyopia preset is highlighted and no eye-disease
        // preset is; each filter lists the selected positions.
        assertEquals(listOf(0), (0 until 7).filter { b.fontScalePresbyopia.getChildAt(it).isSelected })
        assertEquals(listOf<Int>(), (0 until 3).filter { b.fontScaleEyeDisease.getChildAt(it).isSelected })
        // The first eye-disease preset sets 200%, toasts its name with the value, updates the
        // label and stores 2.0.
        b.fontScaleEyeDisease.getChildAt(0).performClick()
        assertEquals("白内障：放大 200%", ShadowToast.getTextOfLatestToast())
        assertEquals("放大 200%", b.fontScaleLabel.text.toString())
        assertEquals(2.0f, stored(), 0.001f)
    }

    @Test
    fun fragmentApplyComesBackFromTheSettingsPage() {
        mayWriteSettings(false)
        val activity = MainScreen.launch()
        val b = (activity.go(R.id.fontScaleFragment) as FontScaleFragment).binding!!
        b.fontScalePlus.performClick()
        // On the fragment path the settings page is started from the hosting MainActivity, so the
        // result is delivered to that activity and must still reach the fragment's apply.
        val request = settingsPage(activity, b.fontScaleApply)
        mayWriteSettings(true)
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, null)
        assertEquals(1.1f, systemScale(), 0.001f)
    }
}
