/*
 * Declares Retrofit suspend calls for current weather, 24-hour and 15-day forecasts, the area list
 * and location lookup. Each returns a raw Response, so both the HTTP status and the body's own
 * code are left for the caller to check.
 */
package com.solnotro.bigfontclear.data.api

import com.solnotro.bigfontclear.data.model.AreaItem
import com.solnotro.bigfontclear.data.model.DailyWeather
import com.solnotro.bigfontclear.data.model.HourlyWeather
import com.solnotro.bigfontclear.data.model.LocationResponse
import com.solnotro.bigfontclear.data.model.WeatherNowResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

interface WeatherApi {
    @GET("/api/weather/now")
    suspend fun getWeatherNow(
        @Query("city") city: String,
    ): Response<WeatherNowResponse>

    @GET("/api/weather/hour24")
    suspend fun getHour24(
        @Query("city") city: String,
    ): Response<ListResponse<List<HourlyWeather>>>

    @GET("/api/weather/day15")
    suspend fun getDay15(
        @Query("city") city: String,
    ): Response<ListResponse<List<DailyWeather>>>

    @GET("/api/weather/area")
    suspend fun getArea(): Response<ListResponse<List<AreaItem>>>

    @GET("/api/weather/getIp")
    suspend fun getLocation(): Response<LocationResponse>

    /**
     * Uses the same getIp path as getLocation, but adds lat and lon as query parameters, while
     * getLocation sends no query.
     */
    @GET("/api/weather/getIp")
    suspend fun getLocationByCoords(
        @Query("lat") lat: Double,
        @Query("lon") lon: Double,
    ): Response<LocationResponse>
}
