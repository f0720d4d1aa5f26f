/*
 * Checks the two privacy screens: a personal-information list of six entries, and a permission
 * list of seven rows. Each permission row's status follows the current grants, and a row opens a
 * settings page only when its permission is not granted. The tall h1600dp screen lets every row be
 * laid out, so the text helper can reach a row by child index.
 */
package com.solnotro.bigfontclear.ui.privacy

import android.Manifest
import android.app.AppOpsManager
import android.os.Looper
import android.os.Process
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.solnotro.bigfontclear.R
import com.solnotro.bigfontclear.ui.personalinfo.PersonalInfoListActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class PrivacyPagesTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * getChildAt counts laid-out children. These match adapter positions only because the list
     * sits at its top with all rows on screen.
     */
    private fun RecyclerView.text(row: Int, id: Int) = getChildAt(row).findViewById<TextView>(id).text.toString()

    @Test
    fun personalInfoListsTheSixSdks() {
        val activity = Robolectric.buildActivity(PersonalInfoListActivity::class.java).setup().get()
        assertEquals("个人信息收集清单", activity.findViewById<TextView>(R.id.tv_title).text.toString())
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view)
        assertEquals(6, list.adapter!!.itemCount)
        assertEquals("广告 SDK（四）", list.text(5, R.id.tv_info_title))
        assertEquals("设备标识、屏幕信息", list.text(5, R.id.tv_info_content))
        activity.findViewById<View>(R.id.iv_back).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun permissionsShowTheirStateAndOpenTheTappedOneWhenNotGranted() {
        // MODE_ERRORED on the write-settings app op makes that permission read as not granted, so
        // its row still opens settings.
        shadowOf(app.getSystemService(AppOpsManager::class.java)).setMode(
            AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), app.packageName, AppOpsManager.MODE_ERRORED,
        )
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val controller = Robolectric.buildActivity(PrivacyPermissionActivity::class.java).setup()
        val list = controller.get().findViewById<RecyclerView>(R.id.recycler_view)
        assertEquals(7, list.adapter!!.itemCount)
        assertEquals("相机" to "已开启", list.text(0, R.id.tv_permission_name) to list.text(0, R.id.tv_permission_status))
        assertEquals("麦克风" to "未开启", list.text(1, R.id.tv_permission_name) to list.text(1, R.id.tv_permission_status))
        // Camera is granted, so its row starts nothing, while the denied microphone row opens the
        // app details page.
        list.getChildAt(0).performClick()
        assertNull(shadowOf(app).nextStartedActivity)
        list.getChildAt(1).performClick()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(app).nextStartedActivity.action)
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.ACCESS_FINE_LOCATION)
        // Pausing and resuming makes the list re-read the grants, so row 1 then reads as granted.
        controller.pause().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("已开启", list.text(1, R.id.tv_permission_status))
        // Rows 6 and 3 are not granted and open their own settings actions: unknown app sources
        // and write settings.
        list.getChildAt(6).performClick()
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, shadowOf(app).nextStartedActivity.action)
        list.getChildAt(3).performClick()
        assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, shadowOf(app).nextStartedActivity.action)
    }
}
