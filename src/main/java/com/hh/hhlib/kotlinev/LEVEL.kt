/*
 * Declares five log output levels, internal to this module.
 */
package com.hh.hhlib.kotlinev

/**
 * 日志输出级别
 */
internal enum class LEVEL {
    V, D, I, W, E
}
