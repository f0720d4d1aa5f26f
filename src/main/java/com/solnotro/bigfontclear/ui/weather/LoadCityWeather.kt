/*
 * Loads current, hourly and daily weather for one city in the fragment's lifecycle scope, then
 * applies each result to its view or adapter. The fragment fields weatherData, hourly and daily
 * are written on success and read at the end to decide the screen state. Those fields are only
 * overwritten when their request succeeds, so after a failure they still hold the previous load's
 * values.
 */
package com.solnotro.bigfontclear.ui.weather

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.solnotro.bigfontclear.R
import com.solnotro.bigfontclear.core.storage.StorageManager
import kotlinx.coroutines.launch

/**
 * 拉取指定城市的实况、逐小时、逐日天气并刷新界面。
 *
 * 三项请求依次完成后再分别处理：实况赋给 [WeatherFragment.weatherData] 并写入缓存、刷新顶部温度卡与背景色；
 * 生活指数从 f1 段落取出放入适配器；逐小时 / 逐日结果分别更新适配器。
 * 三项均失败或均无数据时进入错误态，否则显示内容，由 [setState] 统一决定。
 */
internal fun WeatherFragment.loadCityWeather(city: String) {
    lifecycleScope.launch {
        // These suspend calls run one after another in this coroutine, not in parallel, so the
        // total wait is the sum of all three.
        val nowResult = repository.getWeatherNow(city)
        val hourResult = repository.getHour24(city)
        val dayResult = repository.getDay15(city)

        // The flags start true and are cleared only by onFailure, so a success that carries null
        // data still counts as a success.
        var weatherSuccess = true
        var hourSuccess = true
        var daySuccess = true

        nowResult.onSuccess { data ->
            weatherData = data
            data?.now?.let { now ->
                tvTemperature.text = "${now.temperature ?: "--"}°"
                tvWeather.text = now.weather ?: "--"
                tvHumidity.text = "湿度 ${now.humidity ?: "--"}%"
                tvWind.text = "${now.windDirection ?: "--"} ${now.windPower ?: ""}"

                // The cache write runs in its own coroutine, so the view updates below do not wait
                // for storage.
                lifecycleScope.launch {
                    StorageManager.setWeatherCache(now.temperature, now.weather)
                }

                now.aqiDetail?.let { aqi ->
                    layoutAqi.visibility = View.VISIBLE
                    tvAqi.text = "${aqi.aqi ?: 0} ${aqi.quality ?: ""}"
                } ?: run { layoutAqi.visibility = View.GONE }

                val bgColor = repository.getWeatherBgColor(now.weatherCode)
                try {
                    val color = Color.parseColor(bgColor)
                    layoutContent.setBackgroundColor(color)
                    layoutLoading.setBackgroundColor(color)
                    layoutError.setBackgroundColor(color)
                    swipeRefresh.setProgressBackgroundColorSchemeColor(color)
                } catch (_: Exception) {
                    layoutContent.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.bg_primary))
                }
            }

            data?.f1?.index?.let { indexList ->
                val adapter = rvLifeIndex.adapter as WeatherFragment.LifeIndexAdapter
                // Entries are cleared before refilling so nothing from a previous city lingers.
                // The add order below is the display order, and a null entry is skipped rather
                // than shown with its default title.
                adapter.items.clear()
                indexList.clothes?.let { adapter.items.add((it.title ?: "穿衣") to (it.desc ?: "--")) }
                indexList.dy?.let { adapter.items.add((it.title ?: "运动") to (it.desc ?: "--")) }
                indexList.travel?.let { adapter.items.add((it.title ?: "旅游") to (it.desc ?: "--")) }
                indexList.washCar?.let { adapter.items.add((it.title ?: "洗车") to (it.desc ?: "--")) }
                indexList.uv?.let { adapter.items.add((it.title ?: "紫外线") to (it.desc ?: "--")) }
                indexList.cold?.let { adapter.items.add((it.title ?: "感冒") to (it.desc ?: "--")) }
                adapter.notifyDataSetChanged()
            }
        }.onFailure { weatherSuccess = false }

        hourResult.onSuccess { data ->
            hourly = data
            val adapter = rvHourly.adapter as WeatherFragment.HourlyAdapter
            adapter.items = data
            adapter.notifyDataSetChanged()
        }.onFailure { hourSuccess = false }

        dayResult.onSuccess { data ->
            daily = data
            val adapter = rvDaily.adapter as WeatherFragment.DailyAdapter
            adapter.items = data
            adapter.notifyDataSetChanged()
        }.onFailure { daySuccess = false }

        val isAllEmpty = weatherData?.now == null && hourly.isEmpty() && daily.isEmpty()
        val isAllFailed = !weatherSuccess && !hourSuccess && !daySuccess

        // Error results when all three requests fail, or when nothing usable is left. For example,
        // all three succeed but now is null and both lists are empty. Otherwise the screen shows
        // Content, even if only one part loaded.
        setState(if (isAllFailed || isAllEmpty) WeatherFragment.WeatherState.Error else WeatherFragment.WeatherState.Content)
    }
}
