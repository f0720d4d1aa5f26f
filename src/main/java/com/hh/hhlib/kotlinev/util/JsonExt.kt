package com.hh.hhlib.kotlinev.util

import com.google.gson.Gson

/** 把对象转成 JSON 字符串 */
fun Any.toJson(): String = Gson().toJson(this)
