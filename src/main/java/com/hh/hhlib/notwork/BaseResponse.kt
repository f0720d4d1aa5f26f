/*
 * Callers treat every project's response alike through these four abstract accessors.
 */
package com.hh.hhlib.notwork

/**
 * 接口响应的统一外壳：各项目的响应类给出状态码、数据、提示信息和成功规则。
 */
abstract class BaseResponse<T> {

    abstract fun getResponseCode(): Int

    abstract fun getResponseData(): T

    abstract fun getResponseMsg(): String

    abstract fun isSucces(): Boolean
}
