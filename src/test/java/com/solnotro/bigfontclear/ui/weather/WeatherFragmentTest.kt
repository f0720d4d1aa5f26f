/*
 * Tests the weather tab of MainActivity: loading the stored city, the error layout and refresh,
 * locating when no city is stored, picking a district, and locating from the picker after the
 * permission explainer. Each test clears the settings DataStore, may store a city through
 * StorageManager, opens the tab with openTab, and waits with waitUntil for layoutContent or
 * layoutError. Expected weather values are read from ApiStandIn.get, not written into the test.
 */
package com.solnotro.bigfontclear.ui.weather

import android.Manifest
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.solnotro.bigfontclear.ApiStandIn
import com.solnotro.bigfontclear.MainActivity
import com.solnotro.bigfontclear.R
import com.solnotro.bigfontclear.core.storage.StorageManager
import com.solnotro.bigfontclear.data.repository.WeatherRepository
import com.solnotro.bigfontclear.waitUntil
import datastore.settingsDataStore
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class WeatherFragmentTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        ApiStandIn.start()
        // The DataStore outlives a test in the sandbox: start each one with no stored city.
        runBlocking { app.settingsDataStore.updateData { it.toMutablePreferences().apply { clear() } } }
    }

    /** Starts the app's main screen and taps the weather tab. */
    private fun openTab(city: String? = null): WeatherFragment {
        // The city is stored before the activity exists, so the tab finds it on its first load.
        if (city != null) runBlocking { StorageManager.setSelectedCity(city) }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.nav_weather
        shadowOf(Looper.getMainLooper()).idle()
        // The tab is the nav host's primary navigation fragment, which is the destination selected
        // above.
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        return host.childFragmentManager.primaryNavigationFragment as WeatherFragment
    }

    /**
     * Enables GPS and sets its last known fix at the given coordinates with 10 m accuracy. No
     * permission is granted here.
     */
    private fun lastKnownLocation(lat: Double, lon: Double) {
        val manager = shadowOf(app.getSystemService(LocationManager::class.java))
        manager.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        manager.setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat
            longitude = lon
            accuracy = 10f
        })
    }

    private fun RecyclerView.clickRow(text: String) {
        // Rows are bound asynchronously. This waits until a laid-out child's name view shows text,
        // clicks that row, and idles so the next list or step is updated.
        waitUntil { (0 until childCount).any { (getChildAt(it).findViewById<TextView>(R.id.name))?.text == text } }
        (0 until childCount).map { getChildAt(it) }.first { it.findViewById<TextView>(R.id.name)?.text == text }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun showsTheStoredCitysWeather() {
        val f = openTab("杭州市")
        waitUntil { f.layoutContent.isVisible }
        // Expected values come from the now object in ApiStandIn's response for 杭州市. Temperature
        // gets a degree sign, humidity a percent sign, and AQI is followed by its quality.
        val now = ApiStandIn.get("api/weather/now", "杭州市")["data"].asJsonObject["now"].asJsonObject
        val aqi = now["aqiDetail"].asJsonObject
        assertEquals("杭州市", f.tvCity.text.toString())
        assertEquals(now["temperature"].asString + "°", f.tvTemperature.text.toString())
        assertEquals(now["weather"].asString, f.tvWeather.text.toString())
        assertEquals("湿度 ${now["sd"].asString}%", f.tvHumidity.text.toString())
        assertEquals("${now["wind_direction"].asString} ${now["wind_power"].asString}", f.tvWind.text.toString())
        assertEquals("${aqi["aqi"].asInt} ${aqi["quality"].asString}", f.tvAqi.text.toString())
        assertEquals(6, f.rvLifeIndex.adapter!!.itemCount)
        assertEquals(24, f.rvHourly.adapter!!.itemCount)
        assertEquals(15, f.rvDaily.adapter!!.itemCount)
        // The content background must be the colour WeatherRepository gives for weather_code,
        // parsed with Color.parseColor.
        val colour = Color.parseColor(WeatherRepository.getInstance().getWeatherBgColor(now["weather_code"].asString))
        assertEquals(colour, (f.layoutContent.background as ColorDrawable).color)
        // The cache write is not finished when the content shows, so the test waits for
        // weather_update_time. It then reads temp and text from one snapshot, which holds only if
        // they are written with or before that time.
        waitUntil { runBlocking { app.settingsDataStore.data.first() }[longPreferencesKey("weather_update_time")] != null }
        val cache = runBlocking { app.settingsDataStore.data.first() }
        assertEquals(now["temperature"].asString, cache[stringPreferencesKey("weather_temp")])
        assertEquals(now["weather"].asString, cache[stringPreferencesKey("weather_text")])
    }

    @Test
    fun serverErrorShowsTheErrorLayoutAndRefreshLoadsAgain() {
        val f = openTab("火星")
        waitUntil { f.layoutError.isVisible }
        assertFalse(f.layoutContent.isVisible)
        // Only the stored city changes before refresh, so the refresh must read it again to show
        // 成都市.
        runBlocking { StorageManager.setSelectedCity("成都市") }
        // The pull gesture calls the listener the tab registered on its SwipeRefreshLayout.
        ReflectionHelpers.getField<SwipeRefreshLayout.OnRefreshListener>(f.swipeRefresh, "mListener").onRefresh()
        waitUntil { f.layoutContent.isVisible }
        assertEquals("成都市", f.tvCity.text.toString())
        assertFalse(f.layoutError.isVisible)
    }

    @Test
    fun noStoredCityLocatesFirst() {
        // With no stored city the tab locates first, and a fix at 22.55, 114.05 must resolve to
        // 深圳市.
        lastKnownLocation(22.55, 114.05)
        val f = openTab()
        waitUntil { f.layoutContent.isVisible }
        assertEquals("深圳市", f.tvCity.text.toString())
    }

    @Test
    fun noLocationFixShowsTheError() {
        // With no stored city and no last known location, the tab ends on the error layout.
        val f = openTab()
        waitUntil { f.layoutError.isVisible }
    }

    @Test
    fun pickedDistrictIsStoredAndLoaded() {
        // Location is granted up front, so tapping the city opens the picker without the explainer
        // dialog seen in the next test.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val f = openTab("杭州市")
        waitUntil { f.layoutContent.isVisible }
        f.tvCity.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The picker is a child fragment tagged city_picker. Each clickRow waits for the next list
        // to fill before choosing.
        val picker = f.childFragmentManager.findFragmentByTag("city_picker") as CityPickerFragment
        val view = picker.requireView()
        assertEquals(5, view.findViewById<RecyclerView>(R.id.province_list).also { it.clickRow("浙江省") }.adapter!!.itemCount)
        view.findViewById<RecyclerView>(R.id.city_list).clickRow("宁波市")
        view.findViewById<RecyclerView>(R.id.district_list).clickRow("鄞州区")
        // The district's own name becomes the shown and stored city. A Snackbar, found by its
        // Material text id, confirms the switch.
        waitUntil { f.tvCity.text.toString() == "鄞州区" && f.layoutContent.isVisible }
        assertEquals("鄞州区", runBlocking { StorageManager.getSelectedCity() })
        val snackbar = f.requireActivity().window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        assertEquals("已切换到 鄞州区", snackbar.text.toString())
    }

    @Test
    fun pickerLocatesAfterThePermissionExplainer() {
        lastKnownLocation(30.3, 120.2)
        val f = openTab("成都市")
        waitUntil { f.layoutContent.isVisible }
        f.tvCity.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Without the location permission, tapping the city first shows an AlertDialog whose
        // positive button leads to the request.
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(app.getString(R.string.go_to_grant), dialog.getButton(AlertDialog.BUTTON_POSITIVE).text)
        assertEquals(app.getString(R.string.cancel), dialog.getButton(AlertDialog.BUTTON_NEGATIVE).text)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(f.requireActivity()).lastRequestedPermission
        assertNotNull(request)
        // The test answers the request itself, granting every permission it named and passing
        // PERMISSION_GRANTED for each.
        shadowOf(app).grantPermissions(*request.requestedPermissions)
        f.requireActivity().onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        val view = (f.childFragmentManager.findFragmentByTag("city_picker") as CityPickerFragment).requireView()
        val button = view.findViewById<android.widget.Button>(R.id.btn_set_located)
        // btn_set_located is enabled once the fix at 30.3, 120.2 resolves to 杭州市. Tapping it
        // switches the tab away from 成都市.
        waitUntil { button.isEnabled }
        assertEquals("当前定位：杭州市", view.findViewById<TextView>(R.id.located_city_text).text.toString())
        button.performClick()
        waitUntil { f.tvCity.text.toString() == "杭州市" && f.layoutContent.isVisible }
    }
}
