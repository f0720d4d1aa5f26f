/*
 * Reads a "city" string from the fragment result and, in the fragment's lifecycle coroutine, saves
 * it, shows it in the city label, starts a weather load and shows a snackbar.
 */
package com.solnotro.bigfontclear.ui.weather

import android.os.Bundle
import androidx.fragment.app.FragmentResultListener
import androidx.lifecycle.lifecycleScope
import com.google.android.material.snackbar.Snackbar
import com.solnotro.bigfontclear.R
import com.solnotro.bigfontclear.core.storage.StorageManager
import kotlinx.coroutines.launch

/**
 * 接收城市选择结果：保存所选城市，刷新标题与天气，并提示用户。
 */
class CityPickedListener(private val fragment: WeatherFragment) : FragmentResultListener {
    override fun onFragmentResult(requestKey: String, bundle: Bundle) {
        // A bundle with no "city" string, or a null one, is ignored, so nothing is saved and no
        // coroutine starts.
        bundle.getString("city")?.let { city ->
            fragment.lifecycleScope.launch {
                StorageManager.setSelectedCity(city)
                fragment.tvCity.text = city
                fragment.loadCityWeather(city)
                // loadCityWeather only launches its own coroutine and returns, so this snackbar
                // appears before the weather requests finish.
                Snackbar.make(fragment.requireView(), fragment.getString(R.string.toast_city_changed, city), Snackbar.LENGTH_SHORT).show()
            }
        }
    }
}
