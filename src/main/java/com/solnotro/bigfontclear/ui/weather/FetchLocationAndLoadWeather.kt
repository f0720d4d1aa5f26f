/*
 * Turns the device's position into a city name and hands it to loadCityWeather, all inside the
 * fragment's lifecycle scope. The location lookup runs on the IO dispatcher. A missing location, a
 * thrown exception or a failed city lookup each end in showError. Only a successful city lookup
 * updates tvCity and triggers the weather load.
 */
package com.solnotro.bigfontclear.ui.weather

import android.content.Context
import android.location.Location
import android.location.LocationManager
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 获取当前位置并加载该城市天气。
 *
 * 在 IO 协程中遍历已开启的定位源（GPS → 网络），返回精度最高的上次已知位置；
 * 定位失败则直接进入错误态，成功则反查城市名再加载天气。
 */
internal fun WeatherFragment.fetchLocationAndLoadWeather() {
    lifecycleScope.launch {
        val location = withContext(Dispatchers.IO) {
            try {
                val locationManager = requireContext().getSystemService(Context.LOCATION_SERVICE) as LocationManager
                var bestLocation: Location? = null
                for (provider in listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)) {
                    if (locationManager.isProviderEnabled(provider)) {
                        val loc = locationManager.getLastKnownLocation(provider)
                        // A lower accuracy value means a tighter radius, so a 20 m GPS fix beats a
                        // 500 m network fix. With equal accuracy the GPS fix is kept, because the
                        // comparison is strict and GPS is checked first.
                        if (loc != null && (bestLocation == null || loc.accuracy < bestLocation.accuracy)) {
                            bestLocation = loc
                        }
                    }
                }
                bestLocation
            } catch (_: Exception) {
                null
            }
        }

        if (location == null) {
            showError()
            return@launch
        }

        repository.getCityByLocation(location.latitude, location.longitude).onSuccess { city ->
            tvCity.text = city
            loadCityWeather(city)
        }.onFailure {
            showError()
        }
    }
}
