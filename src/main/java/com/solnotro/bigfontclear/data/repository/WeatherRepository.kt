/*
 * Wraps the remote weather service behind one shared instance and turns each call's ApiResult into
 * a Kotlin Result on the IO dispatcher. Every fetch takes the same path. safeApiCall runs the API
 * method, and a Success whose body reports isSuccess with non-null data yields that data. Anything
 * else becomes a failure carrying the server message, a fixed fallback text, or the thrown error.
 * The two location lookups differ: the coordinate lookup falls back to the IP lookup, and the IP
 * lookup returns a success in every branch by substituting a fixed city name.
 */
package com.solnotro.bigfontclear.data.repository

import com.solnotro.bigfontclear.core.network.ApiResult
import com.solnotro.bigfontclear.core.network.NetworkClient
import com.solnotro.bigfontclear.core.network.safeApiCall
import com.solnotro.bigfontclear.data.api.WeatherApi
import com.solnotro.bigfontclear.data.model.AreaItem
import com.solnotro.bigfontclear.data.model.DailyWeather
import com.solnotro.bigfontclear.data.model.HourlyWeather
import com.solnotro.bigfontclear.data.model.WeatherNowData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The private constructor forces callers through getInstance, so only one API proxy is built per
 * process.
 */
class WeatherRepository private constructor() {

    /**
     * Created once at construction and shared by every fetch method below.
     */
    private val weatherApi = NetworkClient.create(WeatherApi::class.java)

    companion object {
        // Volatile makes a write by one thread visible to the unsynchronized first read in
        // getInstance.
        @Volatile
        private var INSTANCE: WeatherRepository? = null

        fun getInstance(): WeatherRepository {
            // Double-checked locking: once INSTANCE is set, the fast path skips the lock entirely.
            return INSTANCE ?: synchronized(this) {
                // The second check inside synchronized stops two threads that both saw null from
                // each creating an instance.
                INSTANCE ?: WeatherRepository().also { INSTANCE = it }
            }
        }
    }

    /**
     * 获取城市列表
     */
    suspend fun getArea(): Result<List<AreaItem>> = withContext(Dispatchers.IO) {
        when (val result = safeApiCall { weatherApi.getArea() }) {
            is ApiResult.Success -> {
                val response = result.data
                // A transport-level success can still carry a business failure, so the flag and a
                // non-null payload are both required before data is returned.
                if (response.isSuccess && response.data != null) {
                    Result.success(response.data)
                } else {
                    // The server's msg is preferred, and the fixed text is used only when msg is
                    // null.
                    Result.failure(Exception(response.msg ?: "获取城市列表失败"))
                }
            }
            is ApiResult.Error -> Result.failure(Exception(result.message))
            is ApiResult.NetworkError -> Result.failure(result.throwable)
        }
    }

    /**
     * 根据经纬度获取城市信息，失败时退回到 IP 定位
     */
    suspend fun getCityByLocation(lat: Double, lon: Double): Result<String> = withContext(Dispatchers.IO) {
        // Coordinates are passed straight to the service with no range check here.
        when (val result = safeApiCall { weatherApi.getLocationByCoords(lat, lon) }) {
            is ApiResult.Success -> {
                val response = result.data
                if (response.isSuccess && response.data != null) {
                    Result.success(response.data.displayCity)
                } else {
                    // A business failure, HTTP error or network error all fall through to
                    // getLocation, whose Result is returned unchanged. As a result, this method
                    // also ends with a success in every shown branch.
                    getLocation()
                }
            }
            is ApiResult.Error -> getLocation()
            is ApiResult.NetworkError -> getLocation()
        }
    }

    /**
     * 获取15天天气预报
     */
    suspend fun getDay15(city: String): Result<List<DailyWeather>> = withContext(Dispatchers.IO) {
        // The unwrapping is the same as in getArea, and city is forwarded unchanged, so an empty
        // string reaches the service as is.
        when (val result = safeApiCall { weatherApi.getDay15(city) }) {
            is ApiResult.Success -> {
                val response = result.data
                if (response.isSuccess && response.data != null) {
                    Result.success(response.data)
                } else {
                    Result.failure(Exception(response.msg ?: "获取15天天气失败"))
                }
            }
            is ApiResult.Error -> Result.failure(Exception(result.message))
            is ApiResult.NetworkError -> Result.failure(result.throwable)
        }
    }

    /**
     * 获取24小时天气预报
     */
    suspend fun getHour24(city: String): Result<List<HourlyWeather>> = withContext(Dispatchers.IO) {
        when (val result = safeApiCall { weatherApi.getHour24(city) }) {
            is ApiResult.Success -> {
                val response = result.data
                if (response.isSuccess && response.data != null) {
                    Result.success(response.data)
                } else {
                    Result.failure(Exception(response.msg ?: "获取24小时天气失败"))
                }
            }
            is ApiResult.Error -> Result.failure(Exception(result.message))
            is ApiResult.NetworkError -> Result.failure(result.throwable)
        }
    }

    /**
     * 获取IP定位，失败时默认返回北京
     */
    suspend fun getLocation(): Result<String> = withContext(Dispatchers.IO) {
        // No branch here returns a failure; any error is absorbed and replaced by the default city
        // string.
        when (val result = safeApiCall { weatherApi.getLocation() }) {
            is ApiResult.Success -> {
                val response = result.data
                if (response.isSuccess && response.data != null) {
                    Result.success(response.data.displayCity)
                } else {
                    Result.success("北京")
                }
            }
            is ApiResult.Error -> Result.success("北京")
            is ApiResult.NetworkError -> Result.success("北京")
        }
    }

    /**
     * 获取当前天气（实时）
     */
    suspend fun getWeatherNow(city: String): Result<WeatherNowData> = withContext(Dispatchers.IO) {
        // This fetch follows the same unwrapping pattern as the forecast calls.
        when (val result = safeApiCall { weatherApi.getWeatherNow(city) }) {
            is ApiResult.Success -> {
                val response = result.data
                if (response.isSuccess && response.data != null) {
                    Result.success(response.data)
                } else {
                    // The error text here is read from the response's message field, with the
                    // fixed text used when that field is null.
                    Result.failure(Exception(response.message ?: "获取天气失败"))
                }
            }
            is ApiResult.Error -> Result.failure(Exception(result.message))
            is ApiResult.NetworkError -> Result.failure(result.throwable)
        }
    }

    /**
     * 根据天气代码获取背景色
     */
    fun getWeatherBgColor(weatherCode: String?): String = when (weatherCode) {
        "1"  -> "#4A90D9"
        "2"  -> "#6BA3D6"
        "4"  -> "#8899AA"
        "5"  -> "#5B7B99"
        "6"  -> "#7B8FA1"
        "8"  -> "#6889A5"
        "9"  -> "#8FAABE"
        "10" -> "#9EAAB5"
        "11" -> "#B5A67A"
        "12" -> "#5B7B99"
        "13" -> "#A0A5AA"
        else -> "#87CEEB"
    }
}
