/*
 * Robolectric tests of the blood-pressure screen reached through the main navigation. Saving needs
 * a "user_token" in AppContainer.mmkv and in-range values, and saved records are listed newest
 * first with a status label. A record saved today fills the form in advance, and the chart plots
 * one average per day. Each test starts with BloodPressureManager initialised and emptied, and
 * record() back-dates records by whole days so several days can be set up at once.
 */
package com.solnotro.bigfontclear.ui.health

import android.view.View
import android.widget.TextView
import appstate.AppContainer
import com.solnotro.bigfontclear.R
import com.solnotro.bigfontclear.data.health.BloodPressureManager
import com.solnotro.bigfontclear.ui.home.MainScreen
import com.solnotro.bigfontclear.ui.home.MainScreen.go
import com.solnotro.bigfontclear.ui.home.MainScreen.startedClass
import com.solnotro.bigfontclear.ui.login.LoginActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class HealthManagementFragmentTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun noRecords() {
        BloodPressureManager.init(app)
        BloodPressureManager.clearAllRecords()
    }

    private fun open() = (MainScreen.launch().go(R.id.healthManagementFragment) as HealthManagementFragment).binding!!

    /**
     * Pulse is fixed at 70. The timestamp moves back daysAgo × 86,400,000 ms (one day each), and
     * the "MM-dd HH:mm" date is rebuilt from the new time so both fields agree; daysAgo = 1 gives
     * the same clock time yesterday.
     */
    private fun record(sbp: Int, dbp: Int, daysAgo: Int) = BloodPressureManager.createRecord(sbp, dbp, 70).let {
        val time = it.timestamp - daysAgo * 86_400_000L
        it.copy(timestamp = time, date = SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(Date(time)))
    }

    @Test
    fun saveNeedsLoginAndValidValuesAndListsTheNewestFirst() {
        val b = open()
        fun save(sbp: String, dbp: String, pulse: String) {
            b.etSystolic.setText(sbp)
            b.etDiastolic.setText(dbp)
            b.etPulse.setText(pulse)
            b.btnSave.performClick()
        }
        // With no token, saving shows bp_login_required, starts LoginActivity and stores nothing.
        save("145", "85", "72")
        assertEquals(app.getString(R.string.bp_login_required), ShadowToast.getTextOfLatestToast())
        assertEquals(LoginActivity::class.java.name, startedClass())
        assertEquals(0, BloodPressureManager.getRecentRecords().size)
        AppContainer.mmkv.encode("user_token", "token")
        // Each row breaks one field: systolic 251, diastolic 39, pulse 201, or an empty systolic;
        // all four are rejected with bp_input_invalid.
        for (bad in listOf(listOf("251", "85", "72"), listOf("145", "39", "72"), listOf("145", "85", "201"), listOf("", "85", "72"))) {
            save(bad[0], bad[1], bad[2])
            assertEquals(app.getString(R.string.bp_input_invalid), ShadowToast.getTextOfLatestToast())
        }
        assertEquals(0, BloodPressureManager.getRecentRecords().size)
        save("145", "85", "72")
        save("120", "70", "60")
        assertEquals(app.getString(R.string.bp_input_saved), ShadowToast.getTextOfLatestToast())
        // 120 was saved after 145, so it comes first.
        assertEquals(listOf(120, 145), BloodPressureManager.getRecentRecords().map { it.systolic })
        // Runs the pending main-looper work so the list shows the two saved rows before they are
        // read.
        MainScreen.idle()
        val rows = b.recyclerView
        assertEquals(View.GONE, b.tvPlaceholderNoRecord.visibility)
        assertEquals("120/70" to "正常", rows.getChildAt(0).let { it.text(R.id.valueText) to it.text(R.id.statusText) })
        assertEquals("145/85" to "高血压", rows.getChildAt(1).let { it.text(R.id.valueText) to it.text(R.id.statusText) })
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun todayPrefillsAndTheChartHasTheDailyAverages() {
        BloodPressureManager.saveRecord(record(140, 90, 1))
        BloodPressureManager.saveRecord(record(120, 80, 0))
        BloodPressureManager.saveRecord(record(130, 84, 0))
        val b = open()
        // Today has 120/80 and then 130/84, and the form is filled from the later one, with pulse
        // 70 taken from record().
        assertEquals(listOf("130", "84", "70"), listOf(b.etSystolic, b.etDiastolic, b.etPulse).map { it.text.toString() })
        assertEquals(View.VISIBLE, b.lineChart.visibility)
        assertEquals(View.GONE, b.tvChartEmpty.visibility)
        val (systolic, diastolic) = b.lineChart.data!!.dataSets
        // Yesterday's single 140/90 is plotted as it is; today's points are the averages
        // (120+130)/2 = 125 and (80+84)/2 = 82.
        assertEquals(listOf(5f to 140f, 6f to 125f), systolic.values.map { it.x to it.y })
        assertEquals(listOf(5f to 90f, 6f to 82f), diastolic.values.map { it.x to it.y })
    }

    @Test
    fun withoutRecordsThePlaceholdersShow() {
        val b = open()
        assertEquals(View.GONE, b.lineChart.visibility)
        assertEquals(View.VISIBLE, b.tvChartEmpty.visibility)
        assertEquals(View.GONE, b.recyclerView.visibility)
        assertEquals(View.VISIBLE, b.tvPlaceholderNoRecord.visibility)
        // With no record for today, the systolic field stays empty.
        assertEquals("", b.etSystolic.text.toString())
    }
}
