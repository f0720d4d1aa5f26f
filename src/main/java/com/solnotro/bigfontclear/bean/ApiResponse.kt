/*
 * Server response envelope that exposes code, msg and data through HhLib's BaseResponse. Only code
 * 200 counts as success, so a code such as 401 fails.
 */
package com.solnotro.bigfontclear.bean

import com.hh.hhlib.notwork.BaseResponse

data class ApiResponse<T>(
    val code: Int, val msg: String, val data: T
): BaseResponse<T>() {
    override fun getResponseCode(): Int {
        return code
    }

    override fun getResponseData(): T {
        return data
    }

    override fun getResponseMsg(): String {
        return msg
    }
    override fun isSucces(): Boolean {
        return code == 200
    }


}
