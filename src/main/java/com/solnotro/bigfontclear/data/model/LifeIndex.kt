package com.solnotro.bigfontclear.data.model

import com.google.gson.annotations.SerializedName

/**
 * 生活指数数据
 */
data class LifeIndex(
    @SerializedName("clothes")
    val clothes: IndexItem?,     // 穿衣指数

    @SerializedName("dy")
    val dy: IndexItem?,          // 钓鱼指数

    @SerializedName("travel")
    val travel: IndexItem?,      // 旅游指数

    @SerializedName("wash_car")
    val washCar: IndexItem?,     // 洗车指数

    @SerializedName("aqi")
    val aqi: IndexItem?,        // 空气质量指数

    @SerializedName("uv")
    val uv: IndexItem?,         // 紫外线指数

    @SerializedName("beauty")
    val beauty: IndexItem?,     // 保湿护肤指数

    @SerializedName("cold")
    val cold: IndexItem?,       // 感冒指数

    @SerializedName("cl")
    val cl: IndexItem?          // 晨练指数
)
