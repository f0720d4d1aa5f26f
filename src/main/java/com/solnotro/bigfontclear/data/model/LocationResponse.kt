package com.solnotro.bigfontclear.data.model

import com.google.gson.annotations.SerializedName

/**
 * 定位响应模型
 */
data class LocationResponse(
    @SerializedName("code")
    val code: Int?,              // 状态码：1=成功
    
    @SerializedName("msg")
    val msg: String?,            // 错误信息
    
    @SerializedName("data")
    val data: LocationData?     // 定位数据
) {
    /**
     * 判断是否成功（code == 1 且 data 不为空）
     */
    val isSuccess: Boolean
        get() = code != null && code == 1 && data != null
}
